package com.zalsabex.buzz.ui.cell;

/** Item type 1 with several pictures. */
public class BBBuzzItemMultiPicHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    protected boolean _showsMedia() {
        return true;
    }
}
