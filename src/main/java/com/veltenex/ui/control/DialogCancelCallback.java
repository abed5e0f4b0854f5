/*
 * Single-method callback that showWithCancel hands to the loading dialog's cancel listener.
 */
package com.veltenex.ui.control;

public interface DialogCancelCallback
{
    void onCancelled();
}
