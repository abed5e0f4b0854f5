/*
 * Click handler on each menu item view: it passes the view's tag to the builder's weakly held
 * listener, then closes the menu.
 */
package com.veltenex.ui.control;

import android.view.View;

final class MenuItemClickHandler implements View.OnClickListener
{
    final MenuItemView item;
    
    MenuItemClickHandler(MenuItemView item)
    {
        this.item = item;
    }
    
    @Override
    public final void onClick(View v)
    {
        // A null tag, an unset listener or a collected listener skips the notification, but the
        // menu is still dismissed.
        if (v.getTag() != null && this.item.menu.listener != null && this.item.menu.listener.get() != null)
        {
            this.item.menu.listener.get().onMenuItemClick(v.getTag());
        }
        this.item.menu.dismiss();
    }
}
