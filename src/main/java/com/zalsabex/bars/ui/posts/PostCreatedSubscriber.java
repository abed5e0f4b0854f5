/*
 * Updates the posts view when a post is created in the shown thread: a successful PostEvent for
 * that thread adds the post and rebinds the list only when forward loading has ended, then
 * refreshes the like and comment counts.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.event.PostEvent;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadingStatus;
import com.veltenex.event.bus.network.NetworkEvent;

class PostCreatedSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    PostCreatedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (result.isSuccess() && result instanceof PostEvent) {
            PostEvent e = (PostEvent) result;
            
            if (e.threadId == this.postsView.mThreadInfo.getThreadId()) {
                // Before forward loading reaches END the new post is not appended here; only the
                // counts change.
                if (this.postsView.mLoadingForwardStatus == LoadingStatus.END) {
                    this.postsView.addPost(e.postId);
                    this.postsView.m_host.bindData();
                }
                this.postsView.updateLikeCommentCount();
            }
        }
    }
    
}
