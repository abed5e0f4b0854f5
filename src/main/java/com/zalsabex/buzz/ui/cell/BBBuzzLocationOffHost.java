package com.zalsabex.buzz.ui.cell;

import com.zalsabex.R;
import com.veltenex.ui.base.ViewHost;

/** Shown instead of the nearby feed while there is no location. */
public class BBBuzzLocationOffHost extends ViewHost {
    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bt_buzz_location_off_layout;
    }
}
