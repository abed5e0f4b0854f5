/*
 * Builds a caption bar with a stretching title and a close button that finishes the hosting
 * activity. The subclass's layout is inflated below the bar the first time the view is attached,
 * and extra action buttons go between the title and the close button.
 */
package com.veltenex.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.R;
import com.veltenex.common.Dimens;
import com.veltenex.display.ScreenHelper;
import com.veltenex.ui.control.ActionButton;

/** A view with a caption bar above its content; onViewInit runs once, when first attached, after a subclass set its fields. */
public abstract class BBBaseCloseActionView extends LinearLayout
{
    private final LinearLayout captionBar;
    private final TextView caption;
    private boolean viewInitDone;

    public BBBaseCloseActionView(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
        this.captionBar = new LinearLayout(context);
        this.captionBar.setGravity(Gravity.CENTER_VERTICAL);
        // At least 48 dp tall, with twice as much padding on the left as on the right.
        this.captionBar.setMinimumHeight(ScreenHelper.dpToPx(48));
        this.captionBar.setPadding(2 * Dimens.padding, 0, Dimens.padding, 0);
        this.captionBar.setBackgroundColor(0xFF37474F);
        this.caption = new TextView(context);
        this.caption.setTextColor(Color.WHITE);
        this.caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Width 0 with weight 1 lets the caption take the free space and pushes the buttons right.
        this.captionBar.addView(this.caption, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(context);
        close.setText(R.string.bt_close);
        // getActivity casts the context, so the view must be created with an Activity.
        close.setOnClickListener(view -> getActivity().finish());
        this.captionBar.addView(close);
        addView(this.captionBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract int _getContentViewId();

    public void onViewInit()
    {
        // Adds the inflated layout to this view after the caption bar, so it sits below the bar.
        inflate(getContext(), _getContentViewId(), this);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The flag stops a detach and reattach from inflating the content twice.
        if (!this.viewInitDone)
        {
            this.viewInitDone = true;
            onViewInit();
        }
    }

    protected final void _addActionButton(ActionButton action)
    {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.getDrawable());
        button.setOnClickListener(action::doAction);
        // Index childCount - 1 puts each button just before the close button and after earlier
        // ones; with only the caption and close button present, the first goes at index 1.
        this.captionBar.addView(button, this.captionBar.getChildCount() - 1);
    }

    public void setCaption(String text)
    {
        this.caption.setText(text);
    }

    public Activity getActivity()
    {
        return (Activity) getContext();
    }
}
