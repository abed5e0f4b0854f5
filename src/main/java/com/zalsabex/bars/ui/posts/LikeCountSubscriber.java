/*
 * Refreshes the like button of the posts view after a successful like-count result for the shown
 * thread: it reloads the thread info and passes the reloaded liked state and count to
 * updateLikeButtonUI. Failed results are ignored.
 */
package com.zalsabex.bars.ui.posts;

import android.util.Pair;

import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.orm.bean.DBBarThreadInfo;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.util.AppLogger;

class LikeCountSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    LikeCountSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (result.isSuccess()) {
            try {
                @SuppressWarnings("unchecked")
                Pair<Long, Integer> resultPair = (Pair<Long, Integer>) result.data;
                long threadId = resultPair.first;
                if (threadId == this.postsView.mThreadInfo.getThreadId()) {
                    this.postsView.mThreadInfo.forceReload();
                    this.postsView.updateLikeButtonUI(this.postsView.mThreadInfo.getLiked() == DBBarThreadInfo.LIKED, this.postsView.mThreadInfo.getLikeCount(), false);
                }
            } catch (ClassCastException e) {
                AppLogger.exception(e);
            } catch (NullPointerException e) {
                AppLogger.exception(e);
            }
        }
        
    }
}
