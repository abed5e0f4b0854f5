/*
 * Quantizes animation progress into steps equal levels; with steps 4, input 0.6 gives floor(2.4)/4
 * = 0.5. A steps value of 0 makes the result NaN.
 */
package com.veltenex.ui.control;

import android.view.animation.Interpolator;

final class ProgressStepInterpolator implements Interpolator
{
    final BBProgressView view;
    final int steps; 
    
    ProgressStepInterpolator(BBProgressView view, int steps)
    {
        this.view = view;
        this.steps = steps;
    }

    @Override
    public final float getInterpolation(float input)
    {
        return (float)Math.floor(this.steps * input) / this.steps;
    }
}
