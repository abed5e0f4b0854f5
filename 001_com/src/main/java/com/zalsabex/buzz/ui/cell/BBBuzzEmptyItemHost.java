package com.zalsabex.buzz.ui.cell;

import com.zalsabex.R;
import com.veltenex.ui.base.ViewHost;

/** Shown when the friends' feed has no item. */
public class BBBuzzEmptyItemHost extends ViewHost {
    /** Placeholder cells share the last view type of a section. */
    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bt_buzz_empty;
    }
}
