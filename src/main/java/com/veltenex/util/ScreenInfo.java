/*
 * Holds the status bar height in pixels, read once when the class loads, as a public mutable
 * offset.
 */
package com.veltenex.util;

import android.content.res.Resources;

public final class ScreenInfo
{
    public static int verticalOffset = statusBarHeight();

    private ScreenInfo()
    {
    }

    private static int statusBarHeight()
    {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform defines no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
