package com.ixtefen.android.gpns.logic;

import android.content.Context;

import com.ixtefen.android.gpns.GNotificationService;

/** Starts and stops the service's push connection. */
public class PushManager {
    public PushManager(Context context) {
    }

    public void start() {
        GNotificationService.getConnection().dispatch("CONNECT_REGION_SERVER", null);
    }

    /** Closes the connection, whichever manager started it. */
    public void stop() {
        GNotificationService.getConnection().close();
    }
}
