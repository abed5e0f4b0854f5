/*
 * Process-wide wrapper over the private SharedPreferences file "gpns_settings", reached through
 * the context that GNotificationService provides. It holds no state of its own.
 */
package com.ixtefen.android.gpns.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtefen.android.gpns.GNotificationService;

public final class SettingsStore {
    private static final SettingsStore INSTANCE = new SettingsStore();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return GNotificationService.getAppContext().getSharedPreferences("gpns_settings", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a get that
        // follows sees the new value.
        prefs().edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }
}
