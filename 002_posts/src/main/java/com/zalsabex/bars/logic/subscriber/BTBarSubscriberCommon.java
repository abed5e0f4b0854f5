package com.zalsabex.bars.logic.subscriber;

import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A bus callback for server answers. FIRE_ALWAYS acts on every NetworkEvent of its name;
 * FIRE_FOR_ONE_REQUEST_ID only on the answer to an id added with {@link #addRequestId}, once.
 */
public abstract class BTBarSubscriberCommon implements BTEventCallback {
    public enum OnEventType {
        FIRE_FOR_ONE_REQUEST_ID,
        FIRE_ALWAYS
    }

    private final OnEventType type;
    private final Set<String> requestIds = Collections.synchronizedSet(new HashSet<String>());

    protected BTBarSubscriberCommon(OnEventType type) {
        this.type = type;
    }

    /** Waits for the answer to this request; add it before the request starts. */
    public void addRequestId(String requestId) {
        requestIds.add(requestId);
    }

    public abstract void onNetworkEvent(NetworkEvent event);

    /** True when this subscriber acts on the event; an awaited id is dropped once its answer comes. */
    protected final boolean accepts(BuzzDataReadyEvent event) {
        if (!(event instanceof NetworkEvent))
            return false;
        return type == OnEventType.FIRE_ALWAYS || requestIds.remove(((NetworkEvent) event).mRequestId);
    }
}
