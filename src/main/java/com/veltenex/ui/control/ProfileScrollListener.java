package com.veltenex.ui.control;

/**
 * Notified when a BBProfileScroller scrolls, with the scroller and an int x.
 */
public interface ProfileScrollListener
{
    void onScrolled(BBProfileScroller scroller, int x);
}
