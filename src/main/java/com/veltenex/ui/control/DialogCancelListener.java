/*
 * Handles a cancel of the loading dialog by logging it, resetting its LoadingDialogController
 * through hideDialog, and then running the optional callback.
 */
package com.veltenex.ui.control;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.veltenex.util.AppLogger;

final class DialogCancelListener implements OnCancelListener
{
    /**
     * Null when built with the one-argument constructor, and in that case a cancel only resets the
     * controller.
     */
    private DialogCancelCallback cancelCallback;
    final LoadingDialogController owner;
    
    public DialogCancelListener(LoadingDialogController owner, DialogCancelCallback callback)
    {
        this.owner = owner;
        this.cancelCallback = callback;
    }
    
    public DialogCancelListener(LoadingDialogController owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        AppLogger.d("Dialog canceled:%s", dialog);
        // Resetting the controller first lets the callback show a new dialog.
        this.owner.hideDialog();
        if (this.cancelCallback != null)
        {
            this.cancelCallback.onCancelled();
        }
    }
}
