/*
 * Placeholder row with the `bt_buzz_empty` layout. It shares view type 11 with the other non-item
 * rows.
 */
package com.zalsabex.buzz.ui.cell;

import com.zalsabex.R;
import com.veltenex.ui.base.ViewHost;

public class BBBuzzEmptyItemHost extends ViewHost {
    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bt_buzz_empty;
    }
}
