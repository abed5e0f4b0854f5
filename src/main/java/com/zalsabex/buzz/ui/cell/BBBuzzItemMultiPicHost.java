/*
 * Base item row under view type 2 that also draws one tile for each media id.
 */
package com.zalsabex.buzz.ui.cell;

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
