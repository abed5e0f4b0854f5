/*
 * Copies two colour resource ids from R into plain int constants.
 */
package com.zalsabex;

public final class ColorIds {
    public static final int zalsabex_common_white_bg = R.color.zalsabex_common_white_bg;
    public static final int zalsabex_popup_bg = R.color.zalsabex_popup_bg;

    private ColorIds() {
    }
}
