/*
 * Converts dp to pixels using the system display density, rounded; at density 2.75, 48 dp gives
 * 132 px.
 */
package com.veltenex.display;

import android.content.res.Resources;

public final class ScreenHelper
{
    private static final ScreenHelper INSTANCE = new ScreenHelper();

    private ScreenHelper()
    {
    }

    public static ScreenHelper getInstance()
    {
        return INSTANCE;
    }

    public static int dpToPx(int dp)
    {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
