package com.ixtefen.android.gpns.response;

import com.ixtefen.android.gpnprotocol.gpush.GetGPidResponse;
import com.ixtefen.android.gpns.GNotificationService;
import com.ixtefen.android.gpns.settings.SettingsStore;
import com.ixtefen.android.gpns.util.Logger;

/**
 * Handles server message type 17. It saves the assigned connection id and server address, then
 * asks the shared connection to connect to the notification server.
 */
public final class GpidResponseHandler extends ResponseHandler {

    @Override
    public final void onMessage(byte[] data, int offset, int count) {
        GetGPidResponse response = this.wire.parseFrom(data, 0, count, GetGPidResponse.class);
        long connectionId = response.GPid;

        Logger.info("GPID : " + connectionId);
        // A zero GPid leaves the stored connection id and address unchanged, but the connect
        // dispatch below still happens.
        if (connectionId != 0L) {
            SettingsStore.getInstance().putLong("CONNECTION_ID", connectionId);

            SettingsStore.getInstance().putString("CONNECTION_ADDRESS", response.ConnServerAddr);
        }
        GNotificationService.getConnection().dispatch("CONNECT_NOTIFICATION_SERVER", null);
    }

    @Override
    public final int getType() {
        return 17;
    }
}
