/*
 * Inflates a layout holding a message and cancel and confirm buttons, wires click listeners that
 * report to a weakly held listener, and shows it all in a full-screen focusable popup. Subclasses
 * may swap the layout through getResourceId and the text binding through updateUI. Both are called
 * from this constructor, so an override runs before the subclass's own fields are initialised.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.zalsabex.LayoutIds;
import com.zalsabex.ViewIds;
import com.veltenex.common.ViewHelper;
import com.veltenex.ui.base.BBBasePopupWindow;

import java.lang.ref.WeakReference;

/** Yes/no box over a dimmed screen: confirm reports true, cancel and the background false. */
public class BBPopupConfirmBox
{
    protected View m_rootView;
    /**
     * Held weakly, so the box does not keep its listener alive; once the listener is collected,
     * clicks report to no one.
     */
    WeakReference<BBPopupConfirmBoxListener> m_callback;
    final BBBasePopupWindow popupWindow;

    public BBPopupConfirmBox(Context context, String title)
    {
        this.m_rootView = LayoutInflater.from(context).inflate(getResourceId(), null);
        updateUI(title);
        this.m_rootView.setOnClickListener(new PopupDismissClickListener(this));
        this.m_rootView.findViewById(ViewIds.cancel_btn).setOnClickListener(new PopupCancelClickListener(this));
        this.m_rootView.findViewById(ViewIds.confirm_btn).setOnClickListener(new PopupConfirmClickListener(this));
        // Full-screen and focusable, so the root covers the whole screen and receives the back key
        // and every tap.
        this.popupWindow = new BBBasePopupWindow(this.m_rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void updateUI(String textToDisplay)
    {
        ViewHelper.setText(this.m_rootView, ViewIds.app_name, textToDisplay);
    }

    protected int getResourceId()
    {
        return LayoutIds.bt_confirm_dialog_popup;
    }

    public final void setCallback(BBPopupConfirmBoxListener callback)
    {
        this.m_callback = new WeakReference<BBPopupConfirmBoxListener>(callback);
    }

    public final void setCancelButtonVisibility(int visibility)
    {
        ViewHelper.setVisibility(this.m_rootView, ViewIds.cancel_btn, visibility);
    }

    public final void showAtCenter(View parent)
    {
        this.popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public final void dismiss()
    {
        this.popupWindow.dismiss();
    }
}
