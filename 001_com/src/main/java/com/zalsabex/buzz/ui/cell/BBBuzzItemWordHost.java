package com.zalsabex.buzz.ui.cell;

/** Item type 0: words. */
public class BBBuzzItemWordHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 0;
    }
}
