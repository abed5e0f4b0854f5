/*
 * Reports whether the device has an active, connected network, as given by ConnectivityManager.
 */
package com.veltenex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veltenex.util.ContextHelper;

public final class NetworkState {
    private NetworkState() {
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) ContextHelper.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
