package com.zalsabex.buzz.ui.cell;

/** Item type 7: a club invitation. */
public class BBBuzzItemClubInvitingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 8;
    }
}
