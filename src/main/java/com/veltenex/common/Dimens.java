/*
 * Pixel sizes converted from dp once, when the class loads. LINE_THICKNESS is never below 1 pixel.
 */
package com.veltenex.common;

import com.veltenex.display.ScreenHelper;

public final class Dimens
{
    public static final int unit = ScreenHelper.dpToPx(8);
    public static final int padding = ScreenHelper.dpToPx(8);
    public static final int gap = ScreenHelper.dpToPx(4);
    public static final int LINE_THICKNESS = Math.max(1, ScreenHelper.dpToPx(1));

    private Dimens()
    {
    }
}
