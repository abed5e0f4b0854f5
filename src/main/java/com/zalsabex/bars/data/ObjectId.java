/*
 * Immutable wrapper around a single thread id, set once in the constructor.
 */
package com.zalsabex.bars.data;

public class ObjectId {
    private final long threadId;

    public ObjectId(long threadId) {
        this.threadId = threadId;
    }

    public long getThreadId() {
        return threadId;
    }
}
