package com.ixtefen.android.gpns.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtefen.android.gpns.util.Logger;

/** Receives the service's replies on the main thread. */
final class ClientConnection extends Handler {
    final ServiceClient client;

    ClientConnection(ServiceClient client) {
        super(Looper.getMainLooper());
        this.client = client;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // init answered: register
            case 2:
                post(new StartMessageTask(this));
                break;
            // registration answered
            case 1:
                client.registrationId = ((Bundle) message.obj).getString("REGISTRATION_ID");
                Logger.info("REGISTRATION_ID : " + client.registrationId);
                // "0": the service has no GPid yet, ask again
                if ("0".equals(client.registrationId)) {
                    postDelayed(new StartMessageTask(this), 1000);
                }
                break;
        }
    }
}
