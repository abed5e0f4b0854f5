package com.zalsabex.ui.view.hive;

import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.event.bus.network.NetworkEvent;

final class BarInfoEventSubscriber extends BTBarEventUISubscriber {
    final BTHiveView hiveView;

    BarInfoEventSubscriber(BTHiveView btHiveView, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        hiveView = btHiveView;
    }

    public final void onNetworkEvent(NetworkEvent event) {
        // Failed bar info responses are ignored; on success the forum header row and the thread
        // rows, which show the bar names, are redrawn.
        if (event.isSuccess()) {
            hiveView.forumRowItem.refresh(false);
            hiveView.adapter.notifyDataSetChanged();
        }
    }
}
