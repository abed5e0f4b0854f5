/*
 * Popup window that listens to its own dismissal and passes it on to the one
 * OnPopupDismissListener set through setDismissListener, if any.
 */
package com.veltenex.ui.base;

import android.view.View;
import android.widget.PopupWindow;

public class BBBasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener
{
    private OnPopupDismissListener dismissListener;

    public BBBasePopupWindow(View contentView, int width, int height, boolean focusable)
    {
        super(contentView, width, height, focusable);
        // PopupWindow holds a single dismiss listener, so calling setOnDismissListener again would
        // replace this one and the listener from setDismissListener would no longer be told.
        setOnDismissListener(this);
    }

    public final void setDismissListener(OnPopupDismissListener listener)
    {
        this.dismissListener = listener;
    }

    @Override
    public final void onDismiss()
    {
        if (this.dismissListener != null)
        {
            this.dismissListener.onDismiss();
        }
    }
}
