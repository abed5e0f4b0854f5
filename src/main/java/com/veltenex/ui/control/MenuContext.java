package com.veltenex.ui.control;

import android.content.Context;

import com.veltenex.util.ContextHelper;

/**
 * Menus read their colours and strings through the app context: a menu built before the app set
 * it up takes its own context's.
 */
public final class MenuContext
{
    private MenuContext()
    {
    }

    public static void prepare(Context context)
    {
        if (ContextHelper.getAppContext() == null)
        {
            ContextHelper.init(context);
        }
    }
}
