/*
 * Holds the recommended thread count in the private "bars_non_user" preferences, written by
 * GetRecommendThreadsRequest after a successful sync.
 */
package com.zalsabex.bars.orm;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltenex.util.ContextHelper;

public final class LocalNonUserStorage {
    private static final LocalNonUserStorage INSTANCE = new LocalNonUserStorage();
    private static final String HIVE_RECOMMEND_THREAD_COUNT = "hive_recommend_thread_count";
    private static final int DEFAULT_HIVE_RECOMMEND_THREAD_COUNT = 5;

    public static LocalNonUserStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ContextHelper.getAppContext().getSharedPreferences("bars_non_user", Context.MODE_PRIVATE);
    }

    public int getHiveRecommendThreadCount() {
        // Returns 5 until a count has been saved.
        return preferences().getInt(HIVE_RECOMMEND_THREAD_COUNT, DEFAULT_HIVE_RECOMMEND_THREAD_COUNT);
    }

    public void setHiveRecommendThreadCount(int count) {
        // apply updates the in-memory value at once and writes to disk in the background; any int,
        // including 0 or a negative, is stored as given.
        preferences().edit().putInt(HIVE_RECOMMEND_THREAD_COUNT, count).apply();
    }
}
