/*
 * Menu popup whose size and placement follow a style number, drawn on a transparent background and
 * closed by outside touches.
 */
package com.veltenex.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

/** Window of a popup menu; without a style (-1) it is the fullscreen menu, style 2 (grid) is centred. */
public class MenuPopup extends BBBasePopupWindow
{
    private final int style;

    public MenuPopup(View menuView)
    {
        this(menuView, -1);
    }

    public MenuPopup(View menuView, int style)
    {
        // Width fills the parent for style -1 or 1 and wraps otherwise, while height fills only
        // for -1; e.g. style 2 wraps both ways.
        super(menuView, style == -1 || style == 1 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                style == -1 ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, true);
        this.style = style;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public final void showAtAnchor(View anchor)
    {
        // Style 2 sits centred in the anchor's window; any other style drops down from the
        // anchor's end edge.
        if (this.style == 2)
        {
            showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        else
        {
            showAsDropDown(anchor, 0, 0, Gravity.END);
        }
    }
}
