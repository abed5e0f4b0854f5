/*
 * Quantizes animation progress into six equal levels, so the animation jumps instead of moving
 * smoothly; input 0.4 gives floor(2.4)/6 = 0.333.
 */
package com.veltenex.ui.control;

import android.view.animation.Interpolator;

final class ChatListStepInterpolator implements Interpolator
{
    final BBRefreshableChatListView view;
    
    ChatListStepInterpolator(BBRefreshableChatListView view)
    {
        this.view = view;
    }

    @Override
    public final float getInterpolation(float input)
    {
        return (float)Math.floor(6.0f * input) / 6.0f;
    }
}
