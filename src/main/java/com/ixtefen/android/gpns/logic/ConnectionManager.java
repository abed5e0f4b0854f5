package com.ixtefen.android.gpns.logic;

import android.content.Context;

import com.ixtefen.android.gpns.GNotificationService;

/** Connects at once: starts the chain region -> authentication -> notification server. */
public class ConnectionManager {
    public ConnectionManager(Context context) {
    }

    public void start() {
        GNotificationService.getConnection().dispatch("CONNECT_REGION_SERVER", null);
    }
}
