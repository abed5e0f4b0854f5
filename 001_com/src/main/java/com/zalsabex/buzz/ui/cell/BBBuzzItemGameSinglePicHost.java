package com.zalsabex.buzz.ui.cell;

/** Item type 4: a game picture. */
public class BBBuzzItemGameSinglePicHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 5;
    }

    @Override
    protected boolean _showsMedia() {
        return true;
    }
}
