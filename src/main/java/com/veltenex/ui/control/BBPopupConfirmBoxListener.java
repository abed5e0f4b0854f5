/*
 * Callback told which button closed a popup confirm box; both cancel and dismiss handlers pass
 * false.
 */
package com.veltenex.ui.control;

public interface BBPopupConfirmBoxListener 
{
    public void onBBPopupConfirmBoxButtonClicked(boolean confirmed);
}
