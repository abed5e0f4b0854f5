/*
 * Progress spinner drawn in code: a grey dashed ring background that rotates without end while the
 * view is attached to a window. The static spin method builds that rotation and is also used by
 * BBRefreshableChatListView with its own interpolator.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.veltenex.display.ScreenHelper;

public class BBProgressView extends View
{
    public BBProgressView(Context context)
    {
        this(context, null);
    }

    public BBProgressView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        drawAsSpinner(this);
    }

    static void drawAsSpinner(View view)
    {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // 4dp-wide stroke in 6dp dashes with 4dp gaps; a solid ring would look still while it
        // turns.
        ring.setStroke(ScreenHelper.dpToPx(4), Color.GRAY, ScreenHelper.dpToPx(6), ScreenHelper.dpToPx(4));
        view.setBackground(ring);
        // A 40dp square minimum, which onMeasure takes as the size it asks for.
        view.setMinimumWidth(ScreenHelper.dpToPx(40));
        view.setMinimumHeight(ScreenHelper.dpToPx(40));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // its own small size, not all the room it is given
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Started on every attach and cleared on detach, so a view taken off screen stops
        // animating.
        startAnimation(spin(new ProgressStepInterpolator(this, 12)));
    }

    @Override
    protected void onDetachedFromWindow()
    {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    static Animation spin(android.view.animation.Interpolator interpolator)
    {
        // Turns a full circle about the view's centre every 1000ms, repeating until cleared.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(interpolator);
        return rotate;
    }
}
