/*
 * Delayed task that closes a screenshot shortcut popup's window. ScreenshotShortcutPopup posts it
 * 10000 ms after a show, and the dismiss listeners cancel it.
 */
package com.veltenex.ui.control;

final class ScreenshotAutoDismissTask extends com.veltenex.util.RunnableTask
{
    final ScreenshotShortcutPopup popup;
    
    ScreenshotAutoDismissTask(ScreenshotShortcutPopup popup)
    {
        this.popup = popup;
    }
    
    @Override
    protected final void start()
    {
        try
        {
            this.popup.popupWindow.dismiss();
        }
        catch(Exception e)
        {
            // the popup may already be gone
        }
    }
}
