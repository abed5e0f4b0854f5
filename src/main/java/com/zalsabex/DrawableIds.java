/*
 * Copies two drawable resource ids from R into plain int constants.
 */
package com.zalsabex;

public final class DrawableIds {
    public static final int icon_new_small = R.drawable.icon_new_small;
    public static final int photo_shortcut_buzz = R.drawable.photo_shortcut_buzz;

    private DrawableIds() {
    }
}
