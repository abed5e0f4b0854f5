/*
 * Base item row under view type 9, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzForumSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 9;
    }
}
