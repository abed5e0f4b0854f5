/*
 * Stores the list as one comma-joined string under a single key of the private "bars_files"
 * preferences.
 */
package com.zalsabex.bars.orm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.veltenex.util.ContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The recommended thread ids to show next time, kept between starts. */
public final class BTBarFileManager {
    private static final String RECOMMEND_THREAD_NEXT_TIME = "recommend_thread_next_time";

    private BTBarFileManager() {
    }

    private static SharedPreferences preferences() {
        return ContextHelper.getAppContext().getSharedPreferences("bars_files", Context.MODE_PRIVATE);
    }

    public static Collection<Long> getRecommendThreadNextTime() {
        List<Long> ids = new ArrayList<Long>();
        // Ids [3, 5] are saved as "3,5" and read back as [3, 5]; an absent key reads as "", which
        // splits into no pieces and gives an empty list.
        String saved = preferences().getString(RECOMMEND_THREAD_NEXT_TIME, "");
        for (String id : TextUtils.split(saved, ","))
            ids.add(Long.valueOf(id));
        return ids;
    }

    public static void setRecommendThreadNextTime(List<Long> threadIds) {
        // null removes the key; an empty list stores "", and both read back as an empty list.
        // apply writes to disk in the background.
        if (threadIds == null)
            preferences().edit().remove(RECOMMEND_THREAD_NEXT_TIME).apply();
        else
            preferences().edit().putString(RECOMMEND_THREAD_NEXT_TIME, TextUtils.join(",", threadIds)).apply();
    }
}
