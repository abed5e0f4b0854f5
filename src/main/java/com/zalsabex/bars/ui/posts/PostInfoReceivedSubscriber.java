/*
 * Handles the post details result of a load: a failure calls onError with mLoadTypeTemp, while a
 * success requests member info for the users in mUserFullIdList or, when that list is null or
 * empty, finishes the load with finishedRequestsUpdateUI, which skips the member round trip.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

class PostInfoReceivedSubscriber extends BTBarEventFreeSubscriber {
    final BTBarPostsView postsView;
    
    PostInfoReceivedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (!result.isSuccess()) {
            this.postsView.onError(this.postsView.mLoadTypeTemp);
            
        } else {
            // need to send member request
            if (this.postsView.mUserFullIdList != null && this.postsView.mUserFullIdList.size() > 0) {
                this.postsView.requestMemberInfo(this.postsView.mUserFullIdList);
            } else {
                this.postsView.finishedRequestsUpdateUI(this.postsView.mLoadTypeTemp);
            }
        }
    }
}
