/*
 * Network event naming a thread and a post; getErrorCode exposes the inherited result code.
 */
package com.zalsabex.bars.logic.event;

import com.veltenex.event.bus.network.NetworkEvent;

public class PostEvent extends NetworkEvent {
    public long threadId;
    public long postId;

    public PostEvent(long threadId, long postId) {
        this.threadId = threadId;
        this.postId = postId;
    }

    public int getErrorCode() {
        return mResultCode;
    }
}
