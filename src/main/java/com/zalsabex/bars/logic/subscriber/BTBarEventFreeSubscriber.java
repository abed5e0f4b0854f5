/*
 * Subscriber that calls onNetworkEvent straight away, inside onBusEvent, for each event it
 * accepts.
 */
package com.zalsabex.bars.logic.subscriber;

import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;

/** Runs {@link #onNetworkEvent} on the posting (network) thread. */
public abstract class BTBarEventFreeSubscriber extends BTBarSubscriberCommon {
    protected BTBarEventFreeSubscriber(OnEventType type) {
        super(type);
    }

    @Override
    public void onBusEvent(BuzzDataReadyEvent event) {
        // accepts returns false for any event that is not a NetworkEvent, so this cast cannot
        // fail.
        if (accepts(event))
            onNetworkEvent((NetworkEvent) event);
    }
}
