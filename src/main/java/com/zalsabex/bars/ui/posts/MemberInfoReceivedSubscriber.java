/*
 * Ends the member-info step of a load: a failed result calls onError, a successful one calls
 * finishedRequestsUpdateUI, each with mLoadTypeTemp, so the final UI step matches the kind of load
 * under way.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

class MemberInfoReceivedSubscriber extends BTBarEventFreeSubscriber {
    final BTBarPostsView postsView;
    
    MemberInfoReceivedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        if (!result.isSuccess()) {
            this.postsView.onError(this.postsView.mLoadTypeTemp);
        } else {
            this.postsView.finishedRequestsUpdateUI(this.postsView.mLoadTypeTemp);
        }
    }
}
