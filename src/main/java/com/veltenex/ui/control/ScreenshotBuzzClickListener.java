/*
 * Thumbnail tap handler for the buzz variant. It reports confirmation to the callback, then closes
 * the window.
 */
package com.veltenex.ui.control;

import android.view.View;

final class ScreenshotBuzzClickListener implements View.OnClickListener
{
    final ScreenshotShortcutPopup popup;
    
    ScreenshotBuzzClickListener(ScreenshotShortcutPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void onClick(View v)
    {
        // With no callback set, the tap does nothing and the popup waits for the timeout.
        if (this.popup.callback != null)
        {
            this.popup.callback.onConfirmed();
            this.popup.popupWindow.dismiss();
        }
    }
}
