/*
 * Horizontal scroll view that reports each scroll change to one ProfileScrollListener, if set,
 * after the platform has handled the change.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class BBProfileScroller extends HorizontalScrollView
{
    private ProfileScrollListener scrollListener;

    public BBProfileScroller(Context context)
    {
        super(context);
    }

    public BBProfileScroller(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void setScrollListener(ProfileScrollListener listener)
    {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY)
    {
        super.onScrollChanged(x, y, oldX, oldY);
        if (this.scrollListener != null)
        {
            // Passes itself and the new x only; y and the old offsets are dropped.
            this.scrollListener.onScrolled(this, x);
        }
    }
}
