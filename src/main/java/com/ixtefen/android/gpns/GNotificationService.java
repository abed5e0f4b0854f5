/*
 * An Android service that sets up push delivery when it is created. It builds a PushManager, runs
 * Startup and Logger initialisation, and stores a device id made from the device hash if none is
 * set. It then starts either the ConnectionManager or the PushManager, depending on DeviceUtil.
 * Clients bind through a Messenger whose MessageHandler passes codes it does not handle itself
 * back to handleRequest. The app context, push manager, running flag and a lazily created
 * ServerConnection are held in static fields so other classes can reach them without the service
 * instance.
 */
package com.ixtefen.android.gpns;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ixtefen.android.gpns.connection.ServerConnection;
import com.ixtefen.android.gpns.logic.ConnectionManager;
import com.ixtefen.android.gpns.logic.PushManager;
import com.ixtefen.android.gpns.network.Startup;
import com.ixtefen.android.gpns.settings.AppSettings;
import com.ixtefen.android.gpns.settings.SettingsStore;
import com.ixtefen.android.gpns.util.DeviceUtil;
import com.ixtefen.android.gpns.util.Logger;

public class GNotificationService extends Service {

    /**
     * Volatile so that isRunning sees changes made on other threads; it becomes true only after
     * all of onCreate's setup has finished, and false again in onDestroy.
     */
    private static volatile boolean running = false;
    protected static Context appContext;
    protected static PushManager pushManager;
    private ConnectionManager connectionManager;
    protected static volatile ServerConnection serverConnection;
    final Messenger messenger = new Messenger(new MessageHandler(this));

    public GNotificationService() {
    }

    @Override
    public void onCreate() {

        super.onCreate();
        GNotificationService.appContext = getApplicationContext();

        // Setup for push messages
        pushManager = new PushManager(appContext);

        Startup.init();

        Logger.init();
        // To make sure the device id of the phone is set
        if (AppSettings.getDeviceId() == -1L) {
            // Math.abs makes a negative hash such as -42 into 42 before it is stored.
            long deviceId = Math.abs(DeviceUtil.getDeviceHash(appContext));
            SettingsStore.getInstance().putLong("DEVICE_ID", deviceId);
            Logger.log("DEVICE_ID : " + AppSettings.getDeviceId());
        }

        connectionManager = new ConnectionManager(appContext);

        // Exactly one transport is started: the direct server connection, or else the push
        // manager.
        if (DeviceUtil.shouldConnectDirectly(appContext)) {
            connectionManager.start();
        } else {
            pushManager.start();
        }
        running = true;
    }

    /**
     * When binding through Messenger, binding still triggers onBind which returns
     * messenger's binder, onServiceConnected will be called after onBind method
     */
    @Override
    public IBinder onBind(Intent intent) {

        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        //Stop push service
        pushManager.stop();

        //Release the connectionManager which has a reference to the service
        connectionManager = null;

        running = false;
    }

    public static ServerConnection getConnection() {

        // Double-checked locking: the volatile field lets the first check skip the lock once the
        // connection exists, and the second check inside the lock stops two threads from each
        // creating a connection.
        if (serverConnection == null) {
            synchronized (ServerConnection.class) {
                if (serverConnection == null) {
                    serverConnection = new ServerConnection();
                }
            }
        }

        return serverConnection;
    }

    public static PushManager getPushManager() {
        return GNotificationService.pushManager;
    }

    /**
     * A failed send is logged rather than thrown, so a client that has gone away cannot break
     * message handling in the service.
     */
    static void sendReply(final Messenger messenger, Message message) {
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            // send failed on a dead [from client's perspective] messenger
            Logger.logException(e);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public final void handleRequest(final Message message) {
        switch (message.what) {
            // registration request, answered with message 1
            case 0:
                if (message.obj != null) {
                    Bundle bundle = (Bundle) message.obj;
                    // The id is read as an int and widened to long before it is stored under
                    // ZALSABEX_ID.
                    long userId = bundle.getInt("ID");
                    SettingsStore.getInstance().putLong("ZALSABEX_ID", userId);
                }

                Bundle responseBundle = new Bundle();
                // The registration id is sent back as a string, so a stored value of 12 reaches
                // the client as "12".
                responseBundle.putString("REGISTRATION_ID", String.valueOf(AppSettings.getRegistrationId()));
                Message registerReplyMessage = Message.obtain(null, 1, responseBundle);
                sendReply(message.replyTo, registerReplyMessage);
                break;
        }
    }

	/*
     * this function is used to check whether the service is running or not
	 */

    public static boolean isRunning() {
        return running;
    }
}
