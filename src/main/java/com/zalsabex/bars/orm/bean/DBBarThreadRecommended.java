/*
 * Immutable pairing of a thread id with its rank, built by BarThreadRecommendedDao's reads and
 * written out by its replaceAll.
 */
package com.zalsabex.bars.orm.bean;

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
