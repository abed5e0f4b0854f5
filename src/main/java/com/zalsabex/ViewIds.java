/*
 * Copies view ids from R into plain int constants for lookups by id; BBPopupConfirmBox's layout
 * must contain cancel_btn and confirm_btn, because it sets click listeners on both.
 */
package com.zalsabex;

public final class ViewIds {
    public static final int app_name = R.id.app_name;
    public static final int cancel_btn = R.id.cancel_btn;
    public static final int confirm_btn = R.id.confirm_btn;
    public static final int contentView = R.id.contentView;
    public static final int menu_panel = R.id.menu_panel;
    public static final int menu_title = R.id.menu_title;
    public static final int menuitem_title = R.id.menuitem_title;
    public static final int screenshot_title = R.id.screenshot_title;
    public static final int thumb_img = R.id.thumb_img;

    private ViewIds() {
    }
}
