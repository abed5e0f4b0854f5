/*
 * Same paste confirm box, but it names a vertical dialog layout, which needs the same ids as the
 * regular one.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.view.View;

import com.zalsabex.LayoutIds;

public final class VerticalPasteConfirmBox extends PasteConfirmBox  
{
    public VerticalPasteConfirmBox(Context context, String title, View addon) 
    {
        super(context, title, addon);
    }

    @Override
    protected final int getResourceId() 
    {
        return LayoutIds.bt_vertical_popup_dialog;
    }
    
}
