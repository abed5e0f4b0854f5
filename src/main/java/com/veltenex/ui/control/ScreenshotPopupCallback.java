package com.veltenex.ui.control;

/**
 * Receives a tap on the shortcut popup's thumbnail and the popup's closing.
 */
public interface ScreenshotPopupCallback 
{
    public void onConfirmed();
    public void onDismissed();
}
