/*
 * Dismiss handler for a confirm box, behaving like the cancel handler: it reports false to the
 * callback, then closes the box.
 */
package com.veltenex.ui.control;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener
{
    final BBPopupConfirmBox popup;
    
    PopupDismissClickListener(BBPopupConfirmBox popup)
    {
        this.popup = popup;
    }
    
    @Override
    public final void onClick(View view)
    {
        // When m_callback is null or empty, nobody is told, but dismissal still happens.
        if (popup.m_callback != null && popup.m_callback.get() != null)
        {
            popup.m_callback.get().onBBPopupConfirmBoxButtonClicked(false);
        }
        popup.dismiss();
    }
}
