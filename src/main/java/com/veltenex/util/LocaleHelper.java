/*
 * Tells whether the default locale lays text out right to left, e.g. Arabic or Hebrew, by asking
 * TextUtils.
 */
package com.veltenex.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LocaleHelper
{
    private LocaleHelper()
    {
    }

    public static boolean isRightToLeft()
    {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
