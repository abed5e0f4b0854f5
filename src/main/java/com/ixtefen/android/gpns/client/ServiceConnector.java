/*
 * Client-side binding callbacks. On connect it wraps the service binder in a Messenger, stores it
 * on the client and immediately sends the 9991 init message. On disconnect it clears that
 * Messenger.
 */
package com.ixtefen.android.gpns.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixtefen.android.gpns.util.Logger;

final class ServiceConnector implements ServiceConnection {
	final ServiceClient client;
	ServiceConnector(ServiceClient client) {
		this.client = client;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder service) {
		Logger.log("service connected");
		client.serviceMessenger = new Messenger(service);
		Message message;
		try {
			message = Message.obtain(null, 9991);
			// Setting replyTo lets the service address its code 2 reply to the client's reply
			// Messenger.
			message.replyTo = client.replyMessenger;
			client.serviceMessenger.send(message);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		Logger.log("service disconnected");
		// Clearing the reference marks the client as not connected until the service binds again.
		client.serviceMessenger = null;
	}
}
