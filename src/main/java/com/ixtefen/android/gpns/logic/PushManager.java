/*
 * Starts the server connection chain with a region-server connect, and stops it by queueing a
 * disconnect on the shared connection.
 */
package com.ixtefen.android.gpns.logic;

import android.content.Context;

import com.ixtefen.android.gpns.GNotificationService;

public class PushManager {
    public PushManager(Context context) {
    }

    public void start() {
        GNotificationService.getConnection().dispatch("CONNECT_REGION_SERVER", null);
    }

    public void stop() {
        GNotificationService.getConnection().close();
    }
}
