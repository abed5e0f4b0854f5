package com.zalsabex.bars.orm.bean;

/** A row of bar_thread_recommended: a thread the server recommends, with its rank. */
public class DBBarThreadRecommended {
    private final long threadId;
    private final int rank;

    public DBBarThreadRecommended(long threadId, int rank) {
        this.threadId = threadId;
        this.rank = rank;
    }

    public long getThreadId() {
        return threadId;
    }

    public int getRank() {
        return rank;
    }
}
