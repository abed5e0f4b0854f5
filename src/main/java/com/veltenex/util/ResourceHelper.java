/*
 * Looks up strings, drawables and colours through the app context held by ContextHelper; until
 * ContextHelper.init has run, that context is null and each call throws NullPointerException.
 */
package com.veltenex.util;

import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static String getString(int id) {
        return ContextHelper.getAppContext().getString(id);
    }

    public static Drawable getDrawable(int id) {
        return ContextHelper.getAppContext().getDrawable(id);
    }

    public static int getColor(int id) {
        return ContextHelper.getAppContext().getColor(id);
    }
}
