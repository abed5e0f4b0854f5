package com.zalsabex.ui.view.hive;

import com.zalsabex.bars.network.bar.GetRecommendThreadsRequest;
import com.veltenex.util.AppLogger;

/** Syncs the server's recommended threads into the store, then picks the threads to show. */
final class RecommendedThreadsLoadTask implements Runnable {
    private static final long SYNC_TIMEOUT_MILLIS = 10000;
    final BTHiveView hiveView;

    RecommendedThreadsLoadTask(BTHiveView hiveView) {
        this.hiveView = hiveView;
    }

    @Override
    public void run() {
        try {
            new GetRecommendThreadsRequest().startAndWait(SYNC_TIMEOUT_MILLIS);
        } catch (InterruptedException e) {
            AppLogger.exception(e);
        }
        hiveView.loadRecommendedThreads();
    }
}
