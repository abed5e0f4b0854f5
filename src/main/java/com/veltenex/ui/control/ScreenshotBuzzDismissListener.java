/*
 * Cleanup for when the buzz popup closes. It reports onDismissed if a callback is set, then drops
 * the callback and window and cancels the pending auto-dismiss task.
 */
package com.veltenex.ui.control;

import com.veltenex.ui.base.OnPopupDismissListener;

final class ScreenshotBuzzDismissListener implements OnPopupDismissListener
{
    final ScreenshotShortcutPopup popup;
    
    ScreenshotBuzzDismissListener(ScreenshotShortcutPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void onDismiss()
    {
        if (this.popup.callback != null)
        {
            this.popup.callback.onDismissed();
        }
        
        // Once these are null, a later dismiss on the popup does nothing.
        this.popup.callback = null;
        this.popup.popupWindow.setBackgroundDrawable(null);
        this.popup.popupWindow = null;
        this.popup.dismissTask.cancelRunnable();
    }
}
