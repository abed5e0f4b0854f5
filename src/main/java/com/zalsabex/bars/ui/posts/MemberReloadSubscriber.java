/*
 * After a successful member reload result, has every post in the posts view reload its member
 * data, then posts a PostListRebindRunnable so the list is rebound later on the task loop;
 * failures do nothing.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.loop.TaskLoop;

class MemberReloadSubscriber extends BTBarEventFreeSubscriber {
    final BTBarPostsView postsView;
    
    MemberReloadSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (result.isSuccess()) {
            // Reload member information
            for (BTBarPostInfo postInfo : this.postsView.mPostList) {
                postInfo.reloadMember();
            }
            // The rebind is posted only after all posts have reloaded, so the list shows the fresh
            // member data.
            TaskLoop.getInstance().post(new PostListRebindRunnable(this));
        }
    }
}
