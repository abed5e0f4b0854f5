/*
 * Stores badge counts per key in the private "badges" SharedPreferences file; a key that was never
 * set reads as 0.
 */
package com.veltenex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltenex.util.ContextHelper;

public final class BadgeManager {
    private static final BadgeManager INSTANCE = new BadgeManager();

    public static BadgeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ContextHelper.getAppContext().getSharedPreferences("badges", Context.MODE_PRIVATE);
    }

    public int getCount(String key) {
        return preferences().getInt(key, 0);
    }

    public void setCount(String key, int count) {
        // apply writes to disk in the background, but the new count can be read at once.
        preferences().edit().putInt(key, count).apply();
    }
}
