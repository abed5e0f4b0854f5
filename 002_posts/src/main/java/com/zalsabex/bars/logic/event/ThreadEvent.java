package com.zalsabex.bars.logic.event;

import com.veltenex.event.bus.network.NetworkEvent;

/** An answer about one thread (like, unlike, delete). */
public class ThreadEvent extends NetworkEvent {
    public Long threadId;

    public ThreadEvent(long threadId) {
        this.threadId = threadId;
    }
}
