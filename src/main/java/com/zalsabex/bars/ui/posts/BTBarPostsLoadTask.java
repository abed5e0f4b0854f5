/*
 * Carries a load's type and outcome onto the TaskLoop, where run hands both to onLoadFinished;
 * finishedRequestsUpdateUI builds it with success true and onError with false.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadType;

final class BTBarPostsLoadTask implements Runnable {
    private final BTBarPostsView postsView;
    private final LoadType type;
    private final boolean success;

    BTBarPostsLoadTask(BTBarPostsView postsView, LoadType type, boolean success) {
        this.postsView = postsView;
        this.type = type;
        this.success = success;
    }

    @Override
    public void run() {
        postsView.onLoadFinished(type, success);
    }
}
