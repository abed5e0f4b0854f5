/*
 * Network event naming one thread, held as a boxed Long.
 */
package com.zalsabex.bars.logic.event;

import com.veltenex.event.bus.network.NetworkEvent;

public class ThreadEvent extends NetworkEvent {
    public Long threadId;

    public ThreadEvent(long threadId) {
        this.threadId = threadId;
    }
}
