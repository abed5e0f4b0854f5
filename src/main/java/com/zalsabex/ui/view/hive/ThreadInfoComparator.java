/*
 * Sorts thread infos by the rank stored for each thread in the recommended-threads table, which is
 * read once when the comparator is built.
 */
package com.zalsabex.ui.view.hive;

import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarThreadRecommended;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/** Highest recommendation rank first, then highest id. */
final class ThreadInfoComparator implements Comparator<BTBarThreadInfo> {
    private final Map<Long, Integer> ranks = new HashMap<Long, Integer>();

    ThreadInfoComparator(BTHiveView hiveView) {
        // The table is read only here, so ranks saved later are not seen. If a thread id appears
        // twice, the last row's rank wins.
        for (DBBarThreadRecommended row : DatabaseManager.getInstance().getBarThreadRecommendedDao().getAll())
            ranks.put(row.getThreadId(), row.getRank());
    }

    private int rank(BTBarThreadInfo info) {
        Integer rank = ranks.get(info.getThreadId());
        // Threads missing from the table rank as 0, so they sort after any thread with a positive
        // rank.
        return rank == null ? 0 : rank;
    }

    @Override
    public int compare(BTBarThreadInfo a, BTBarThreadInfo b) {
        // The arguments are swapped to give descending order. For example, ranks 5 and 3 put the
        // rank-5 thread first, and ranks 0 and 0 fall back to ids.
        int byRank = Integer.compare(rank(b), rank(a));
        return byRank != 0 ? byRank : Long.compare(b.getThreadId(), a.getThreadId());
    }
}
