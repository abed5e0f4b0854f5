package com.veltenex.util;

import android.content.res.Resources;

/** Screen facts that views measured in screen coordinates need. */
public final class ScreenInfo
{
    /** Height of the status bar, which window content sits below. */
    public static int verticalOffset = statusBarHeight();

    private ScreenInfo()
    {
    }

    private static int statusBarHeight()
    {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
