package com.veltenex.ui.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.veltenex.display.ScreenHelper;

/**
 * Spinner that turns in 12 steps per second while it is attached to a window.
 */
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

    /**
     * A 40dp dashed ring, grey so that it shows on light and dark backgrounds.
     */
    static void drawAsSpinner(View view)
    {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(ScreenHelper.dpToPx(4), Color.GRAY, ScreenHelper.dpToPx(6), ScreenHelper.dpToPx(4));
        view.setBackground(ring);
        view.setMinimumWidth(ScreenHelper.dpToPx(40));
        view.setMinimumHeight(ScreenHelper.dpToPx(40));
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        startAnimation(spin(new ProgressStepInterpolator(this, 12)));
    }

    @Override
    protected void onDetachedFromWindow()
    {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * One turn a second around the view's centre, repeated forever.
     */
    static Animation spin(android.view.animation.Interpolator interpolator)
    {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(interpolator);
        return rotate;
    }
}
