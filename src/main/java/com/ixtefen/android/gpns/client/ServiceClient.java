/*
 * Binds a client app to GNotificationService and sends it Messenger messages. Replies arrive
 * through ClientConnection on the main thread. ClientConnection stores the registration id it gets
 * back in registrationId, and getRegistrationId reads it.
 */
package com.ixtefen.android.gpns.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixtefen.android.gpns.GNotificationService;

/** A client app's side of the push service: binds it, registers and keeps the REGISTRATION_ID. */
public final class ServiceClient {
    private final Context context;
    private final int userId;
    private final ServiceConnector connector = new ServiceConnector(this);
    Messenger serviceMessenger;
    final Messenger replyMessenger = new Messenger(new ClientConnection(this));
    /**
     * Volatile because ClientConnection writes it on the main thread, so reads through
     * getRegistrationId from other threads see the latest value.
     */
    volatile String registrationId;

    public ServiceClient(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    public boolean bind() {
        return context.bindService(new Intent(context, GNotificationService.class), connector, Context.BIND_AUTO_CREATE);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    void send(Message message) throws RemoteException {
        message.replyTo = replyMessenger;
        // A what-0 message without a payload gets a Bundle with the user id under "ID"; for userId
        // 7 the service receives ID=7.
        if (message.what == 0 && message.obj == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", userId);
            message.obj = bundle;
        }
        serviceMessenger.send(message);
    }
}
