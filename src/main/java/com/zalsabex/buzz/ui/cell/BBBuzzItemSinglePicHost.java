/*
 * Base item row under view type 1 that also draws one tile for each media id.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemSinglePicHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    protected boolean _showsMedia() {
        return true;
    }
}
