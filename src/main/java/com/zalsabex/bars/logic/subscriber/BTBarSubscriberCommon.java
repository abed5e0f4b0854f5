/*
 * Base for bar event subscribers: accepts decides whether a bus event is handled, and subclasses
 * choose the thread that runs onNetworkEvent.
 */
package com.zalsabex.bars.logic.subscriber;

import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** FIRE_FOR_ONE_REQUEST_ID acts only on the answer to an id added with {@link #addRequestId}, once. */
public abstract class BTBarSubscriberCommon implements BTEventCallback {
    public enum OnEventType {
        FIRE_FOR_ONE_REQUEST_ID,
        FIRE_ALWAYS
    }

    private final OnEventType type;
    /**
     * A synchronized set, so adds and removes from different threads don't clash.
     */
    private final Set<String> requestIds = Collections.synchronizedSet(new HashSet<String>());

    protected BTBarSubscriberCommon(OnEventType type) {
        this.type = type;
    }

    /** Add it before the request starts. */
    public void addRequestId(String requestId) {
        requestIds.add(requestId);
    }

    public abstract void onNetworkEvent(NetworkEvent event);

    protected final boolean accepts(BuzzDataReadyEvent event) {
        if (!(event instanceof NetworkEvent))
            return false;
        // remove returns true only if the id was present, so each id admits one event; e.g. after
        // adding "a", the first event with "a" passes, a second does not, and unknown ids never
        // pass.
        return type == OnEventType.FIRE_ALWAYS || requestIds.remove(((NetworkEvent) event).mRequestId);
    }
}
