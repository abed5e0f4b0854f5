/*
 * Base item row under view type 5 that also draws one tile for each media id.
 */
package com.zalsabex.buzz.ui.cell;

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
