/*
 * Cancel-button handler for a confirm box: it reports false to the box's callback, then dismisses
 * the box.
 */
package com.veltenex.ui.control;

import android.view.View;

final class PopupCancelClickListener implements View.OnClickListener
{
    final BBPopupConfirmBox popup;
    
    PopupCancelClickListener(BBPopupConfirmBox popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void onClick(View view)
    {
        // A missing or cleared callback only skips the notification; the box still closes.
        if (popup.m_callback != null && popup.m_callback.get() != null)
        {
            popup.m_callback.get().onBBPopupConfirmBoxButtonClicked(false);
        }
        popup.dismiss();
    }
}
