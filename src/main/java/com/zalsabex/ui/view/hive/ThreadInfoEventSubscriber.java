package com.zalsabex.ui.view.hive;

import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

final class ThreadInfoEventSubscriber extends BTBarEventUISubscriber {
    final BTHiveView hiveView;

    ThreadInfoEventSubscriber(BTHiveView hiveView, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        this.hiveView = hiveView;
    }

    public final void onNetworkEvent(NetworkEvent event) {
        // Failed thread info responses are ignored; on success the forum header row and the
        // thread rows, which show the first posts, are redrawn.
        if (event.isSuccess()) {
            hiveView.forumRowItem.refresh(false);
            hiveView.adapter.notifyDataSetChanged();
        }
    }
}
