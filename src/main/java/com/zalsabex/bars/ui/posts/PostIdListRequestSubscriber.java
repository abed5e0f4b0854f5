/*
 * Handles the result whose request id matches mLoadRequestId: on success it starts a
 * GetThreadPostListRequest for mLoadSizeTemp posts from mCursorStartTemp and registers its id with
 * mThreadPostIdListReceived, on failure it calls onError. Separately, any successful result when
 * the view was opened from a thread banner refreshes the bar name and cover from the database.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.network.bar.GetThreadPostListRequest;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.event.bus.network.NetworkEvent;

class PostIdListRequestSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    PostIdListRequestSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        // Results for other request ids skip the load chain but can still reach the banner update
        // below.
        if (result.mRequestId.equals(this.postsView.mLoadRequestId)) {
            if (result.isSuccess()) {
                GetThreadPostListRequest r = new GetThreadPostListRequest(this.postsView.mThreadInfo.getThreadId(), this.postsView.mCursorStartTemp, this.postsView.mLoadSizeTemp);
                this.postsView.mThreadPostIdListReceived.addRequestId(r.getId());
                r.start();
            } else {
                this.postsView.onError(this.postsView.mLoadTypeTemp);
            }
        }
        
        // Check if it is bar banner from other bar, update bar name and cover
        if (result.isSuccess() && this.postsView.mSource == BarConst.Source.SOURCE_SHOW_THREAD_BANNER) {
            this.postsView.mDBBarInfo = DatabaseManager.getInstance().getBarInfoDao().get(this.postsView.mThreadInfo.getBarId());
            // The name and cover change only when both the bar info row and the name view exist;
            // the thread info is reloaded first so getBarCoverId reads fresh data.
            if (this.postsView.mDBBarInfo != null && this.postsView.mBarNameTextView != null) {
                this.postsView.mBarNameTextView.setText(this.postsView.mDBBarInfo.getName());
                
                // update bar cover
                this.postsView.mThreadInfo.forceReload();
                this.postsView.mCover.setCoverId(this.postsView.mThreadInfo.getBarCoverId());
            }
        }
    }
}
