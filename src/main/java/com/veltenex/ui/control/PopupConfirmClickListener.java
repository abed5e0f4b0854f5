/*
 * Handles the confirm button of a BBPopupConfirmBox, reaching into its package-private m_callback.
 */
package com.veltenex.ui.control;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener
{
    final BBPopupConfirmBox popup;

    PopupConfirmClickListener(BBPopupConfirmBox popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view)
    {
        // Reports true, then dismisses even when no listener remains.
        if (popup.m_callback != null && popup.m_callback.get() != null)
        {
            popup.m_callback.get().onBBPopupConfirmBoxButtonClicked(true);
        }
        // Closing goes through BBPopupConfirmBox.dismiss, which dismisses its popup window.
        popup.dismiss();
    }
}
