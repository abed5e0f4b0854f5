/*
 * Receives the tag of a clicked popup menu item; it is called only for non-null tags.
 */
package com.veltenex.ui.control;

public interface MenuItemClickListener
{
    void onMenuItemClick(Object tag);
}
