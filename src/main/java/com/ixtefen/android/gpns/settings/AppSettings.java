/*
 * Typed reads and writes of push settings kept in SettingsStore.
 */
package com.ixtefen.android.gpns.settings;

import android.text.TextUtils;

import java.util.List;

public final class AppSettings {
    private AppSettings() {
    }

    public static long getDeviceId() {
        // Returns -1 when no device id is stored.
        return SettingsStore.getInstance().getLong("DEVICE_ID", -1L);
    }

    public static long getRegistrationId() {
        return SettingsStore.getInstance().getLong("CONNECTION_ID", 0L);
    }

    public static void setAckMessageIds(List<Integer> ids) {
        // Stored as one string: ids 5 and 9 become "5;9", and an empty list becomes an empty
        // string.
        SettingsStore.getInstance().putString("ACK_MSG_LIST", TextUtils.join(";", ids));
    }
}
