/*
 * Watches network results and, when one carries the thread-deleted result code, posts a
 * DeletedThreadWarningRunnable to TaskLoop, which builds and shows the deleted-thread warning box
 * on the host activity of postsView.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.loop.TaskLoop;

class DeletedThreadWarningSubscriber extends BTBarEventFreeSubscriber {
    final BTBarPostsView postsView;

    DeletedThreadWarningSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }

    /**
     * Only mResultCode is checked, not isSuccess; any other code is ignored.
     */
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        // The thread on screen was deleted: warn on the UI thread.
        if (result.mResultCode == BarConst.RESULT_THREAD_DELETED)
            TaskLoop.getInstance().post(new DeletedThreadWarningRunnable(this));
    }
}
