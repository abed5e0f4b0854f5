/*
 * Shows at most one modal loading dialog at a time for a context held through a WeakReference.
 * Callers must call setContext before show or showWithCancel. Without it, or when the context was
 * collected, is not an Activity or is finishing, nothing is shown and isShowing stays false.
 * hideDialog, reached through dismiss, clears the flag, removes any pending timeout task from the
 * TaskLoop and drops the dialog, so a later show builds a fresh one.
 */
package com.veltenex.ui.control;

import android.app.Activity;
import android.content.Context;

import com.veltenex.loop.TaskLoop;

import java.lang.ref.WeakReference;

/*
 * Modal loading dialog that is only shown for an Activity context.
 */
public final class LoadingDialogController  
{
    /**
     * True from a successful show until hideDialog runs.
     */
    private boolean showing;
    private WeakReference<Context> contextRef;
    private LoadingDialog dialog;
    private Runnable timeoutTask;
    
    public final void setContext(Context context)
    {
        this.contextRef = new WeakReference<Context>(context);
    }
    
    /**
     * cancelable governs both back-key cancelling and cancelling by a touch outside the dialog.
     */
    public final void show(String title, boolean cancelable)
    {
        showInternal(title, cancelable, null);
    }
    
    public final void dismiss()
    {
        hideDialog();
    }
    
    public final void showWithCancel(String title, DialogCancelCallback callback)
    {
        showInternal(title, true, callback);
    }
    
    public final boolean isShowing()
    {
        return this.showing;
    }
    
    private void showInternal(String title, boolean cancelable, DialogCancelCallback callback)
    {
        if (this.contextRef == null)
        {
            return;
        }
        
        Context context = this.contextRef.get();
        
        if (context != null) 
        {
            if ((context instanceof Activity) &&
                    !((Activity) context).isFinishing())
            {
                // While a dialog exists, further show calls are ignored, and their title and
                // cancel settings are dropped rather than applied.
                if (this.dialog == null)
                {
                    LoadingDialog dialog = new LoadingDialog(context);
                    dialog.setTitle(title);
                    
                    dialog.setCanceledOnTouchOutside(cancelable);
                    dialog.setCancelable(cancelable);
                    // Both listeners get this controller; only the second form also carries the
                    // caller's callback.
                    if (callback != null)
                    {
                        dialog.setOnCancelListener(new DialogCancelListener(this, callback));
                    }
                    else
                    {
                        dialog.setOnCancelListener(new DialogCancelListener(this));
                    }
                    
                    this.dialog = dialog;
                    
                    this.dialog.show();
                    
                    this.showing = true;
                }
            }
        }
    }
    
    final void hideDialog()
    {
        this.showing = false;
        
        if (this.timeoutTask != null)
        {
            TaskLoop.getInstance().remove(this.timeoutTask);
            this.timeoutTask = null;
        }
        
        if (this.dialog != null)
        {
            // Dismiss failures are swallowed so that the reference below is still cleared and the
            // next show can create a new dialog.
            try
            {
                this.dialog.dismiss();
            }
            catch (Exception e)
            {
                
            }
            
            this.dialog = null;
        }
    }
}
