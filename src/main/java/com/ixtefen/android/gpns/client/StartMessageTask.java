/*
 * A Runnable that sends a registration request (code 0) through the client connection. A
 * RemoteException is logged rather than thrown.
 */
package com.ixtefen.android.gpns.client;

import android.os.Message;
import android.os.RemoteException;

import com.ixtefen.android.gpns.util.Logger;

final class StartMessageTask implements Runnable {
	final ClientConnection connection;

	StartMessageTask(ClientConnection connection) {
		this.connection = connection;
	}

	@Override
	public final void run() {
		// registration request
		Message message = Message.obtain(null, 0);
		try {
			connection.client.send(message);
		} catch (RemoteException e) {
			Logger.logException(e);
		}
	}
}
