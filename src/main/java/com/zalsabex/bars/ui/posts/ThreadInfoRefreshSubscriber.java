/*
 * After a successful thread info refresh, reloads the thread info, reloads and rebinds the first
 * entry of the post list, and sets the action bar title from the reloaded thread title.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

class ThreadInfoRefreshSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    ThreadInfoRefreshSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (result.isSuccess()) {
            this.postsView.mThreadInfo.forceReload();
            
            if (this.postsView.mPostList.size() > 0) {
                // Only the first entry is reloaded before rebinding; an empty list skips the
                // reload and the rebind, but the title is still set.
                BTBarPostInfo threadAsPost = this.postsView.mPostList.get(0);
                threadAsPost.forceReload();
                this.postsView.m_host.bindData();
            }
            
            this.postsView.m_actionBar.setTitle(this.postsView.mThreadInfo.getTitle());
        }
    }
}
