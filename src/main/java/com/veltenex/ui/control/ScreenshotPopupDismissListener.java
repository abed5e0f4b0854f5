/*
 * Cleanup for when the regular shortcut popup closes. It reports onDismissed if a callback is set,
 * clears the callback and window, and cancels the auto-dismiss task.
 */
package com.veltenex.ui.control;

import com.veltenex.ui.base.OnPopupDismissListener;

final class ScreenshotPopupDismissListener implements OnPopupDismissListener
{
    final ScreenshotShortcutPopup popup;
    
    ScreenshotPopupDismissListener(ScreenshotShortcutPopup popup)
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
        
        // Nulling popupWindow turns later dismiss calls into no-ops.
        this.popup.callback = null;
        this.popup.popupWindow.setBackgroundDrawable(null);
        this.popup.popupWindow = null;
        this.popup.dismissTask.cancelRunnable();
    }
}
