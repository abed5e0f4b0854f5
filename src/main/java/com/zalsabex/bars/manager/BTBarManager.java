package com.zalsabex.bars.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each thread's last floor, for the posts screens. */
public final class BTBarManager {
    private static final BTBarManager INSTANCE = new BTBarManager();
    private final Map<Long, Integer> lastFloors = new HashMap<>();

    public static BTBarManager getInstance() {
        return INSTANCE;
    }

    /** Nothing reads a page back: posts are stored one by one. */
    public void putPostCache(long threadId, List<Long> ids, int cursor) {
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
