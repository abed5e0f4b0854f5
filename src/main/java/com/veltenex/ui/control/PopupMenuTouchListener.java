/*
 * Touch handler on the fullscreen menu container that closes the menu on touch-down.
 */
package com.veltenex.ui.control;

import android.view.MotionEvent;
import android.view.View;

final class PopupMenuTouchListener implements View.OnTouchListener
{
    final PopupMenuBuilder menu;
    
    PopupMenuTouchListener(PopupMenuBuilder menu)
    {
        this.menu = menu;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            menu.dismiss();
        }
        
        // Returning true for every action consumes the whole gesture, so touches never pass
        // through the container.
        return true;
    }
}
