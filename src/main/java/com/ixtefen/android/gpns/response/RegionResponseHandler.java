package com.ixtefen.android.gpns.response;

import android.text.TextUtils;

import com.ixtefen.android.gpnprotocol.gpush.GetRegionResponse;
import com.ixtefen.android.gpns.GNotificationService;
import com.ixtefen.android.gpns.settings.SettingsStore;

/**
 * Handles server message type 20. It stores a non-empty region as the regional server address,
 * along with the time it was refreshed, then asks the shared connection to connect to the
 * authentication server.
 */
public final class RegionResponseHandler extends ResponseHandler {
	@Override
	public final void onMessage(byte[] data, int offset, int count) {
		GetRegionResponse regionResponse = this.wire.parseFrom(data, 0, count,GetRegionResponse.class);
		String region = regionResponse.Region;
		// An empty region keeps the previously stored address and refresh time, but the
		// authentication connect is still dispatched.
		if (!TextUtils.isEmpty(region)) {
			SettingsStore.getInstance().putLong("LAST_REGION_REFRESH_TIME", System.currentTimeMillis());
			SettingsStore.getInstance().putString("REGIONAL_SERVER_ADDRESS", region);
		}
		GNotificationService.getConnection().dispatch(
				"CONNECT_AUTHENTICATION_SERVER",
				null);
	}

	@Override
	public final int getType() {
		return 20;
	}
}
