/*
 * Collects menu items, builds them into a view tree of one shape, and shows that tree in a popup
 * attached to an anchor view. Callers add items and set the listener first. They then call one
 * build step (buildFullscreenMenu, buildVerticalMenu or showMenu) and finally show or showAsPopup.
 * Every build step nulls the inflater, so a second build fails on it. While item views are created
 * they read style, noDivider and inflater from this builder. Their click handler later calls back
 * through listener and dismiss.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zalsabex.ColorIds;
import com.zalsabex.LayoutIds;
import com.zalsabex.ViewIds;
import com.veltenex.util.ResourceHelper;
import com.veltenex.display.ScreenHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PopupMenuBuilder 
{
    /**
     * Set by showMenu: 0 is the vertical list, 1 the parent-width list and 2 the two-column grid.
     * Item views read it while inflating and binding.
     */
    int style = 0;
    protected LayoutInflater inflater;
    /**
     * Kept in insertion order and walked once per build, so items added after building never
     * appear.
     */
    protected List<MenuItem> items = new ArrayList<MenuItem>();
    protected ViewGroup menuView;
    /**
     * Weak, so a collected listener is simply not notified.
     */
    protected WeakReference<MenuItemClickListener> listener;
    /**
     * Replaced by every show or showAsPopup call; dismiss reaches only the latest one.
     */
    protected com.veltenex.ui.base.MenuPopup popupHolder;
    
    /*
     * Minimum width of the vertical menu
     */
    protected int menuWidth = 220;
    
    private String title;
    
    /**
     * Only the fullscreen item views read this flag, so it must be set before buildFullscreenMenu
     * and has no effect on other styles.
     */
    boolean noDivider = false;
    
    public PopupMenuBuilder(Context context)
    {
        inflater = LayoutInflater.from(context);
    }
    
    public PopupMenuBuilder(Context context, String title)
    {
        inflater = LayoutInflater.from(context);
        
        this.title = title;
    }
    
    /**
     * Takes a literal label instead of a string resource; pass -999 as iconResource for an item
     * without an icon.
     */
    @Deprecated
    public final void addTextItem(String text, int iconResource, Object tag)
    {
        MenuItem item = new MenuItem();
        item.iconRes = iconResource;
        item.label = text;
        item.tag = tag;
        items.add(item);
    }
    
    /**
     * The label is resolved once, when the item is added, not at build time.
     */
    public final void addLabeledItem(int titleId, int icon, Object tag)
    {
        MenuItem item = new MenuItem();
        item.iconRes = icon;
        item.label = ResourceHelper.getString(titleId);
        item.tag = tag;
        items.add(item);
    }
    
    public final void addItem(int titleId, Object tag)
    {
        // -999 means the item has no icon
        addLabeledItem(titleId, -999, tag);
    }
    
    /**
     * Like addLabeledItem, but it can flag a new badge. Only the dropdown and list styles draw the
     * badge, and only when the item has an icon; grid and fullscreen items ignore it.
     */
    public final void addRadarItem(int titleId, int icon, Object tag, boolean showNewBadge)
    {
        MenuItem item = new MenuItem();
        item.iconRes = icon;
        item.label = ResourceHelper.getString(titleId);
        item.tag = tag;
        item.showNewBadge = showNewBadge;
        items.add(item);
    }
    
    public final void setNoDivider(boolean noDivider)
    {
        this.noDivider = noDivider;
    }
    
    public final void setListener(MenuItemClickListener listener)
    {
        this.listener = new WeakReference<MenuItemClickListener>(listener);
    }
    
    /**
     * Builds the fullscreen variant from its layout resource: a title header followed by one base
     * item view per item.
     */
    public final void buildFullscreenMenu()
    {        
        this.menuView = (ViewGroup) inflater.inflate(LayoutIds.bt_popup_fullscreen_menu_layout, null, true);
        
        TextView titleText = (TextView) this.menuView.findViewById(ViewIds.menuitem_title);
        // Without a title the header view is hidden rather than left empty.
        if (!TextUtils.isEmpty(this.title))
        { 
            titleText.setText(this.title);
        }
        else
        {
            titleText.setVisibility(View.GONE);
        }
        
        // Every item is inset 20 dp on each side, and one LayoutParams instance is shared by all
        // of them.
        final int margin = ScreenHelper.dpToPx(20);
                
        final LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        
        /*
         * Add menu item to pop up.
         */
        for (MenuItem item : items)
        {
            // The base item view picks the divider or no-divider layout from noDivider and ignores
            // style.
            MenuItemView itemView = new MenuItemView(this);
            itemView.bind(item);
            this.menuView.addView(itemView.getView(), layoutParams);
        }
        
        // A touch-down reaching the container itself, outside the items' click handlers, closes
        // the whole menu.
        this.menuView.setOnTouchListener(new PopupMenuTouchListener(this));
        
        /*
         * Clear references
         */
        this.inflater = null;
        
    }
    
    /**
     * Builds a white vertical list whose minimum width is menuWidth dp; call setSmallWidth
     * beforehand to change that minimum.
     */
    public void buildVerticalMenu()
    {
        MenuContext.prepare(inflater.getContext());
        
        this.menuView = new LinearLayout(inflater.getContext());
        
        /*
         * Background
         */
        this.menuView.setBackgroundColor(ResourceHelper
                 .getColor(ColorIds.zalsabex_common_white_bg));
        
        this.menuView.setMinimumWidth(ScreenHelper.dpToPx(this.menuWidth));
        
        /*
         * Set layout to vertical
         */
        ((LinearLayout) this.menuView).setOrientation(LinearLayout.VERTICAL);

        
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        for (MenuItem item : items)
        {
            DropdownMenuItemView menuItemView = new DropdownMenuItemView(this);
            menuItemView.bind(item);
            this.menuView.addView(menuItemView.getView(), layoutParams);
        }
        
        this.inflater = null;
    }
    
    /**
     * style is stored before building because the item views read it. Values other than 0, 1 and 2
     * build nothing and leave menuView as it was.
     */
    public final void showMenu(int style)
    {           
        this.style = style;
        switch(this.style)
        {
        // Like style 0, but the container's own layout params match the parent width and no
        // minimum width is set. Item titles are also centred.
        case 1:
            MenuContext.prepare(inflater.getContext());
            this.menuView = new LinearLayout(inflater.getContext());           
            this.menuView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));           

            this.menuView.setBackgroundColor(ResourceHelper
                     .getColor(ColorIds.zalsabex_common_white_bg));
            ((LinearLayout) this.menuView).setOrientation(LinearLayout.VERTICAL);
            
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            
            for (MenuItem item : items)
            {
                DropdownMenuItemView menuItemView = new DropdownMenuItemView(this);
                menuItemView.bind(item);
                this.menuView.addView(menuItemView.getView(), layoutParams);
            }
            this.inflater = null;
            break;
        case 0:
            // buildVerticalMenu nulls the inflater itself.
            buildVerticalMenu();
            break;
        case 2:
            // The grid builder still needs the inflater, so it is cleared only after buildGridMenu
            // returns.
            MenuContext.prepare(inflater.getContext());
            buildGridMenu();
            this.inflater = null;
            break;
        }
    }
    
    /**
     * The minimum width in dp; only buildVerticalMenu reads it, so it must be set before building.
     */
    public final void setSmallWidth(int width)
    {
        this.menuWidth = width;
    }
    
    /**
     * Lays items out two per row in 110 dp cells on the popup background, inside a vertical
     * container.
     */
    private void buildGridMenu()
    {
        Context context = inflater.getContext();
        this.menuView = new LinearLayout(context);
        this.menuView.setBackgroundColor(ResourceHelper
                .getColor(ColorIds.zalsabex_popup_bg));
        
        ((LinearLayout) this.menuView).setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams rowLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int gridCellWidth = ScreenHelper.dpToPx(110);
        
        LinearLayout.LayoutParams buttonLayout = new LinearLayout.LayoutParams(gridCellWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayout.gravity = Gravity.CENTER;

        int buttonCount = 0;
        context = inflater.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        for (MenuItem item : items)
        {
            DropdownMenuItemView menuItemView = new DropdownMenuItemView(this);
            menuItemView.bind(item);
            row.addView(menuItemView.getView(), buttonLayout);
            buttonCount++;
            // A row is closed after every second item and after the last one, so 5 items give rows
            // of 2, 2 and 1. An empty list adds no rows.
            if (buttonCount % 2 == 0 || buttonCount == items.size())
            {                               
                this.menuView.addView(row, rowLayout);
                
                context = inflater.getContext();
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);                
            }
            
        }
    }
    
    /**
     * Shows whatever a build step produced through showAsDropDown; without a prior build, menuView
     * is unset.
     */
    public final void show(View anchor)
    {
        this.popupHolder = new com.veltenex.ui.base.MenuPopup(this.menuView);
        this.popupHolder.showAsDropDown(anchor);
    }
    
    /**
     * Unlike show, this passes the current style to the popup holder and uses showAtAnchor.
     */
    public final void showAsPopup(View anchor)
    {
        this.popupHolder = new com.veltenex.ui.base.MenuPopup(this.menuView, this.style);
        this.popupHolder.showAtAnchor(anchor);
    }
    
    /**
     * Does nothing until show or showAsPopup has created a popup holder.
     */
    public final void dismiss()
    {
        if (this.popupHolder != null)
        {
            this.popupHolder.dismiss();
        }
    }
}
