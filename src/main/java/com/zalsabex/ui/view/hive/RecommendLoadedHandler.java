/*
 * Finishes a recommended-thread load: it ignores other event types, calls the view's _hideOp,
 * rebuilds the thread rows from threadInfos and then marks the hive loaded.
 */
package com.zalsabex.ui.view.hive;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class RecommendLoadedHandler extends BTEventListener {
    final BTHiveView hiveView;

    RecommendLoadedHandler(BTHiveView btHiveView) {
        this.hiveView = btHiveView;
    }

    @Override
    public final void onEvent(BuzzDataReadyEvent ev) {
        if (ev instanceof RecommendLoadedEvent) {
            hiveView._hideOp();
            hiveView.rebuildThreadList();
            hiveView.hiveLoaded = true;
        }
    }
}
