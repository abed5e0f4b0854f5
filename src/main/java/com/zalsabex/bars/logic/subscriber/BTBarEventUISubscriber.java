/*
 * Subscriber that filters bus events on the calling thread, then hands accepted ones to TaskLoop
 * to run onNetworkEvent.
 */
package com.zalsabex.bars.logic.subscriber;

import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.loop.TaskLoop;

/** Runs {@link #onNetworkEvent} on the main thread. */
public abstract class BTBarEventUISubscriber extends BTBarSubscriberCommon {
    protected BTBarEventUISubscriber(OnEventType type) {
        super(type);
    }

    @Override
    public void onBusEvent(final BuzzDataReadyEvent event) {
        // The request id is consumed here, before the hand-off, so it is checked only once.
        if (accepts(event))
            TaskLoop.getInstance().run(() -> onNetworkEvent((NetworkEvent) event));
    }
}
