/*
 * Horizontal blue bar built in code: a single-line white title takes all spare width on the left,
 * and a row of item views added through addItemView sits at the right end.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltenex.common.Dimens;
import com.veltenex.display.ScreenHelper;

public class BBActionBar extends LinearLayout
{
    private final TextView title;
    private final LinearLayout items;

    public BBActionBar(Context context)
    {
        this(context, null);
    }

    public BBActionBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Keeps the bar at least 48dp tall, however small the title and items are.
        setMinimumHeight(ScreenHelper.dpToPx(48));
        // Twice the common padding at the start, once at the end, and none above or below.
        setPadding(2 * Dimens.padding, 0, Dimens.padding, 0);
        setBackgroundColor(0xFF1565C0);
        this.title = new TextView(context);
        this.title.setTextColor(Color.WHITE);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        this.title.setSingleLine();
        // Zero width with weight 1 gives the title all the width the items leave over.
        addView(this.title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        this.items = new LinearLayout(context);
        this.items.setGravity(Gravity.CENTER_VERTICAL);
        addView(this.items, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public final void setTitle(String text)
    {
        this.title.setText(text);
    }

    public final void addItemView(View view)
    {
        this.items.addView(view);
    }
}
