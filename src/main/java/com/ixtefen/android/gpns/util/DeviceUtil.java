/*
 * Derives a stable device number and checks whether a network is available.
 */
package com.ixtefen.android.gpns.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static long getDeviceHash(Context context) {
        // ANDROID_ID, or the build fingerprint when that is null, is hashed into a name-based
        // UUID. Its high 64 bits give a value that stays the same for the same input.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            id = Build.FINGERPRINT;
        }
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits();
    }

    public static boolean shouldConnectDirectly(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the connectivity service or an active network is missing, or when the
        // network isn't connected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
