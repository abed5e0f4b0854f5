/*
 * The same thread item drawn with the multiple-images layout. It reports view type 1 so lists keep
 * its rows apart from single-image ones.
 */
package com.zalsabex.ui.view.hive.cell;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarThreadInfo;

public class HiveMultiContentItem extends HiveContentItem {
    public HiveMultiContentItem(BTBarThreadInfo threadInfo) {
        super(threadInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bt_bar_thread_multiple_images;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }
}
