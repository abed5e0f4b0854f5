/*
 * Holds one page of ids in a synchronized singleton. `setPage` replaces the page and returns to
 * batch 0. `nextBatch` moves forward one batch of 20 ids while ids remain. `getCurrentBatch`
 * returns a copy of the current slice.
 */
package com.zalsabex.buzz.nearbyBuzz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The nearby feed's item ids: the page the server last sent for a place, shown in batches. */
public final class NearbyBuzzList {
    public static final int BATCH_SIZE = 20;
    private static final NearbyBuzzList INSTANCE = new NearbyBuzzList();
    private List<Long> page = Collections.emptyList();
    private int pageNumber;
    private int batchNumber;

    public static NearbyBuzzList getInstance() {
        return INSTANCE;
    }

    public synchronized void setPage(int offset, List<Long> ids) {
        // Offset 0 restarts the page count at 0. Any other offset adds one to the count, whatever
        // its value.
        pageNumber = offset == 0 ? 0 : pageNumber + 1;
        batchNumber = 0;
        // Copied, so later changes to the caller's list cannot shift the batches.
        page = new ArrayList<Long>(ids);
    }

    public synchronized int getPageNumber() {
        return pageNumber;
    }

    public synchronized int getBatchNumber() {
        return batchNumber;
    }

    public synchronized boolean nextBatch() {
        // Example with 45 ids: from batch 1, 2*20=40 < 45, so it moves to batch 2. From batch 2,
        // 60 >= 45, so it returns false.
        if ((batchNumber + 1) * BATCH_SIZE >= page.size())
            return false;
        batchNumber++;
        return true;
    }

    public synchronized List<Long> getCurrentBatch() {
        // With the 45 ids at batch 2 the slice is 40 to 45, which gives 5 ids. An empty page gives
        // an empty list.
        int from = Math.min(batchNumber * BATCH_SIZE, page.size());
        return new ArrayList<Long>(page.subList(from, Math.min(from + BATCH_SIZE, page.size())));
    }
}
