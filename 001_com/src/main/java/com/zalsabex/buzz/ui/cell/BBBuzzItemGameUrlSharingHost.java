package com.zalsabex.buzz.ui.cell;

/** Item type 6: a shared game link. */
public class BBBuzzItemGameUrlSharingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 7;
    }
}
