/*
 * Copies three string resource ids from R into plain int constants.
 */
package com.zalsabex;

public final class StringIds {
    public static final int bt_confirm = R.string.bt_confirm;
    public static final int bt_send = R.string.bt_send;
    public static final int label_from = R.string.label_from;

    private StringIds() {
    }
}
