/*
 * Base item row under view type 6, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemContentSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 6;
    }
}
