package com.zalsabex.buzz.ui.cell;

/** Item type 5: shared content. */
public class BBBuzzItemContentSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 6;
    }
}
