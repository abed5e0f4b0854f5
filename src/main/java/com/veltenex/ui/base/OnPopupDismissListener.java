/*
 * Callback that BBBasePopupWindow invokes each time its popup is dismissed.
 */
package com.veltenex.ui.base;

public interface OnPopupDismissListener
{
    void onDismiss();
}
