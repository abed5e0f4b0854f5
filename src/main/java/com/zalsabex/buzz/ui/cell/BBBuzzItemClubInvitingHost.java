/*
 * Base item row under view type 8, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemClubInvitingHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 8;
    }
}
