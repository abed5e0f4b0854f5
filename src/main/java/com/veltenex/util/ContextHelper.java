package com.veltenex.util;

import android.app.Activity;
import android.content.Context;

public final class ContextHelper {
    private static Context appContext;

    private ContextHelper() {
    }

    /** Called once by the application at start. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** False for an activity that is finishing or gone. */
    public static boolean isValid(Context context) {
        if (context == null)
            return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
