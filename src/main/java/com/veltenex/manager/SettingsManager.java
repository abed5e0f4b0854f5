/*
 * Reads and writes int settings in the private "settings" SharedPreferences file, returning the
 * caller's default for keys that were never set.
 */
package com.veltenex.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltenex.util.ContextHelper;

public final class SettingsManager {
    /** Seconds back from now that the nearby feed looks. */
    public static final String BUZZ_NEIGHBOUR_TIME_WINDOW = "BUZZ_NEIGHBOUR_TIME_WINDOW";
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return ContextHelper.getAppContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public int _getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void _setInt(String key, int value) {
        // apply persists in the background, and later reads already see the value.
        prefs().edit().putInt(key, value).apply();
    }

    public int getNeighbourTimeWindow() {
        // Defaults to 14400 seconds, a four-hour window, until a value is stored.
        return _getInt(BUZZ_NEIGHBOUR_TIME_WINDOW, 14400);
    }
}
