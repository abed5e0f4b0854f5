/*
 * Renders one popup-menu entry for the dropdown, list and grid styles of PopupMenuBuilder,
 * choosing its layout by the builder's style. The superclass constructor calls inflateItemView.
 * bind then lets the superclass fill the title, tag and click handler before this class places the
 * icon and optional new badge around the title.
 */
package com.veltenex.ui.control;

import android.view.Gravity;
import android.widget.TextView;

import com.zalsabex.DrawableIds;
import com.zalsabex.LayoutIds;
import com.zalsabex.ViewIds;
import com.veltenex.common.Dimens;
import com.veltenex.util.LocaleHelper;

public final class DropdownMenuItemView extends MenuItemView
{
    final PopupMenuBuilder builder;

    public DropdownMenuItemView(PopupMenuBuilder menu)
    {
        super(menu);
        
        this.builder = menu;
    }
    
    /**
     * That is why this reads menu and not builder. Style 2 picks the grid item layout; every other
     * style gets the dropdown layout.
     */
    @Override
    protected final void inflateItemView()
    {
        // Called from the superclass constructor, before builder is assigned
        if (this.menu.style == 2)
        {
            //grid layout
            this.itemView = this.menu.inflater.inflate(LayoutIds.bt_popup_grid_menu_item, null);
        }
        else
        {
            //dropdown layout
            this.itemView = this.menu.inflater.inflate(LayoutIds.bt_popup_dropdown_menu_item, null);
        }
    }
    
    @Override
    public final void bind(MenuItem item)
    {
        // The superclass sets its own drawables first; each call below replaces all four compound
        // drawables, so the placement chosen here wins.
        super.bind(item);
        TextView title = (TextView) this.itemView.findViewById(ViewIds.menuitem_title);
 
        // -999 marks an item added without an icon, so neither the icon nor the badge is drawn.
        if (item.iconRes != -999)
        {
            // Grid cells put the icon above the title and centre them; the new badge is not shown
            // in this style.
            if (this.builder.style == 2)
            {
                title.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
                title.setGravity(Gravity.CENTER);
            }
            else if (LocaleHelper.isRightToLeft())
            {
                // In right-to-left layouts the icon goes on the right and the badge on the left,
                // the mirror of the branch below.
                if (item.showNewBadge)
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_new_small, 0, item.iconRes, 0);
                }
                else
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.iconRes, 0);
                }
            }
            else
            {
                if (item.showNewBadge)
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, DrawableIds.icon_new_small, 0);
                }
                else
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                }
            }
            title.setCompoundDrawablePadding(Dimens.unit);
        }
        
        // Style 1 centres the title whether or not the item has an icon.
        if (this.builder.style == 1)
        {
            title.setGravity(Gravity.CENTER);
        }

    }
}
