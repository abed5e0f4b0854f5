package com.zalsabex.buzz.ui.cell;

/** Item type 8: a shared forum thread. */
public class BBBuzzForumSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 9;
    }
}
