/*
 * Seeds the region server address on first run, from the gpns.server system property or else
 * localhost:9301. An address that is already stored is kept, even if the property changes later.
 */
package com.ixtefen.android.gpns.network;

import com.ixtefen.android.gpns.settings.SettingsStore;

public final class Startup {
    public static final String REGION_SERVER_ADDRESS = "REGION_SERVER_ADDRESS";

    private Startup() {
    }

    public static void init() {
        SettingsStore settings = SettingsStore.getInstance();
        if (settings.getString(REGION_SERVER_ADDRESS, null) == null) {
            settings.putString(REGION_SERVER_ADDRESS, System.getProperty("gpns.server", "localhost:9301"));
        }
    }
}
