package com.zalsabex.bars.data;

/** The id of the thread an answer is about: event data of flag and comment answers. */
public class ObjectId {
    private final long threadId;

    public ObjectId(long threadId) {
        this.threadId = threadId;
    }

    public long getThreadId() {
        return threadId;
    }
}
