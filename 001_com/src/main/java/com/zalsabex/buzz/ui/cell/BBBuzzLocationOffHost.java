package com.zalsabex.buzz.ui.cell;

import com.zalsabex.R;
import com.veltenex.ui.base.ViewHost;

/** Shown instead of the nearby feed while there is no location; its data is the reason. */
public class BBBuzzLocationOffHost extends ViewHost {
    /** Placeholder cells share the last view type of a section. */
    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bt_buzz_location_off_layout;
    }
}
