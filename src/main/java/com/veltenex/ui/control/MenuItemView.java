package com.veltenex.ui.control;

import android.view.View;
import android.widget.TextView;

import com.zalsabex.LayoutIds;
import com.zalsabex.ViewIds;
import com.veltenex.common.ViewHelper;
import com.veltenex.util.LocaleHelper;

/*
 *  view class for menuitem
 *  public method - bind : bind a menuitem to the view
 *  public method - getView : get the view of this menuitem
 */

public class MenuItemView 
{
    /**
     * The builder must not have built yet, because inflateItemView reads its inflater and
     * noDivider.
     */
    final PopupMenuBuilder menu;

    public MenuItemView(PopupMenuBuilder menu)
    {
        this.menu = menu;
        
        // This runs from the constructor, so subclass overrides execute before the subclass's own
        // fields are set.
        inflateItemView();
    }
    
    /*
     * Item View
     */
    protected View itemView;
    
    /*
     * inflate from xml
     */
    protected void inflateItemView()
    {
        if (this.menu.noDivider)
        {
            this.itemView = this.menu.inflater.inflate(LayoutIds.bt_popup_fullscreen_menu_item_no_divider, null);
        }
        else
        {
            this.itemView = this.menu.inflater.inflate(LayoutIds.bt_popup_fullscreen_menu_item, null);
        }
    }
    
    /*
     * Bind meta data to the TextView in this view
     */
    public void bind(MenuItem item)
    {
        // If an override leaves itemView null, bind does nothing.
        if (this.itemView != null)
        {
            ViewHelper.setText(itemView, ViewIds.menuitem_title, item.label);
            if (item.iconRes != -999)
            {
                TextView title = (TextView) itemView.findViewById(ViewIds.menuitem_title);
                if (LocaleHelper.isRightToLeft())
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.iconRes, 0);
                }
                else
                {
                    title.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                }
            }
            
            // The click handler reports the view's tag, so the item's tag is copied onto the view.
            itemView.setTag(item.tag);        
            
            itemView.setOnClickListener(new MenuItemClickHandler(this));
        }
    }
    
    /*
     * Returns the rendered view
     */
    public final View getView()
    {
        return this.itemView;
    }
    
}
