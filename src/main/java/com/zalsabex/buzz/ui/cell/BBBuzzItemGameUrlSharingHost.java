/*
 * Base item row under view type 7, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemGameUrlSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 7;
    }
}
