package com.zalsabex.bars.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory cache of the posts screens: each thread's last post id page and its last floor. */
public final class BTBarManager {
    private static final BTBarManager INSTANCE = new BTBarManager();
    private final Map<Long, List<Long>> postIds = new HashMap<>();
    private final Map<Long, Integer> lastFloors = new HashMap<>();

    public static BTBarManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the page of post ids that the server sent for cursor. */
    public synchronized void putPostCache(long threadId, List<Long> ids, int cursor) {
        postIds.put(threadId, ids == null ? new ArrayList<Long>() : new ArrayList<>(ids));
    }

    public synchronized void putLastFloor(long threadId, int lastFloor) {
        lastFloors.put(threadId, lastFloor);
    }

    /** The highest floor the thread has had, 0 while unknown. */
    public synchronized int getLastFloor(long threadId) {
        Integer floor = lastFloors.get(threadId);
        return floor == null ? 0 : floor;
    }
}
