package com.veltenex.common;

import android.view.View;
import android.widget.TextView;

/** Looks a child up by id under root and changes it; a missing child is skipped. */
public final class ViewHelper
{
    private ViewHelper()
    {
    }

    public static void setVisibility(View root, int id, int visibility)
    {
        View view = root.findViewById(id);
        if (view != null)
        {
            view.setVisibility(visibility);
        }
    }

    public static void setText(View root, int id, CharSequence text)
    {
        View view = root.findViewById(id);
        if (view instanceof TextView)
        {
            ((TextView) view).setText(text);
        }
    }
}
