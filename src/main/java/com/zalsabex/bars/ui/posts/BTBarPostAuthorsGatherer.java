/*
 * Subscribes to one network event and, when the event answers the posts view's current load
 * request, hands its data to that view as mUserFullIdList.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.subscriber.BTBarEventFreeSubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

/** Keeps the authors with no member row for PostInfoReceivedSubscriber to ask for. */
final class BTBarPostAuthorsGatherer extends BTBarEventFreeSubscriber {
    private final BTBarPostsView postsView;

    BTBarPostAuthorsGatherer(BTBarPostsView postsView, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        this.postsView = postsView;
    }

    @Override
    public void onNetworkEvent(NetworkEvent result) {
        // Answers to older or unrelated requests are ignored by comparing against mLoadRequestId,
        // which load sets before it starts the request.
        if (result.mRequestId != null && result.mRequestId.equals(postsView.mLoadRequestId))
            postsView.mUserFullIdList = (java.util.List<?>) result.data;
    }
}
