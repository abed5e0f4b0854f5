/*
 * Refreshes the hive view's buzz header row on each event; BTHiveView registers it for buzz item
 * arrival and comments read.
 */
package com.zalsabex.ui.view.hive;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class BuzzRefreshHandler extends BTEventListener {
    final BTHiveView hiveView;

    BuzzRefreshHandler(BTHiveView btHiveView) {
        this.hiveView = btHiveView;
    }

    @Override
    public final void onEvent(BuzzDataReadyEvent ev) {
        hiveView.buzzRowItem.refresh();
    }
}
