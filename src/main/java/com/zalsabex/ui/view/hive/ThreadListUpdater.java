/*
 * Runnable that loadRecommendedThreads posts to TaskLoop: it stores the chosen threads on the
 * view, then posts the load-finished event to the UI bus, where RecommendLoadedHandler rebuilds
 * the list.
 */
package com.zalsabex.ui.view.hive;

import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;

import java.util.ArrayList;

final class ThreadListUpdater implements Runnable {
    final BTHiveView hiveView;
    final ArrayList threads;

    ThreadListUpdater(BTHiveView view, ArrayList threads) {
        this.hiveView = view;
        this.threads = threads;
    }

    @Override
    public final void run() {
        hiveView.threadInfos = threads;
        EventBus.post("bar_recommend_thread_load_finished", new RecommendLoadedEvent(hiveView,
                hiveView.threadInfos), BusType.UI_BUS);
    }
}
