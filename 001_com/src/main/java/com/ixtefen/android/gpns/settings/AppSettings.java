package com.ixtefen.android.gpns.settings;

import android.text.TextUtils;

import java.util.List;

/** Named settings of the push service. */
public final class AppSettings {
    private AppSettings() {
    }

    /** -1 until the service has set it. */
    public static long getDeviceId() {
        return SettingsStore.getInstance().getLong("DEVICE_ID", -1L);
    }

    /** The GPid the authentication server gave this device; 0 before it answered. */
    public static long getRegistrationId() {
        return SettingsStore.getInstance().getLong("CONNECTION_ID", 0L);
    }

    public static void setAckMessageIds(List<Integer> ids) {
        SettingsStore.getInstance().putString("ACK_MSG_LIST", TextUtils.join(";", ids));
    }
}
