package com.ixtefen.android.gpns.network;

import com.ixtefen.android.gpns.settings.SettingsStore;

/** One-time network setup of the push service. */
public final class Startup {
    /** Setting: "host:port" of the first region server; defaults to this machine. */
    public static final String REGION_SERVER_ADDRESS = "REGION_SERVER_ADDRESS";

    private Startup() {
    }

    /** Sets the first region server unless a setting names one (system property gpns.server, else localhost:9301). */
    public static void init() {
        SettingsStore settings = SettingsStore.getInstance();
        if (settings.getString(REGION_SERVER_ADDRESS, null) == null) {
            settings.putString(REGION_SERVER_ADDRESS, System.getProperty("gpns.server", "localhost:9301"));
        }
    }
}
