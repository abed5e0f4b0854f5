/*
 * Keeps one TCP socket to a push server and drives the connect chain. dispatch and close queue
 * work on one daemon thread, so connects, sends and disconnects run in call order and never
 * overlap. Each connect replaces the socket and starts a daemon reader thread. That thread decodes
 * framed packets and hands each body to the ResponseHandler registered for its type, so handlers
 * run on the reader thread. The volatile socket is shared by both threads.
 */
package com.ixtefen.android.gpns.connection;

import com.ixtefen.android.gpns.connection.request.ServerRequest;
import com.ixtefen.android.gpns.network.Startup;
import com.ixtefen.android.gpns.network.packet.ProtocolMessage;
import com.ixtefen.android.gpns.response.GpidResponseHandler;
import com.ixtefen.android.gpns.response.PushMessageHandler;
import com.ixtefen.android.gpns.response.RegionResponseHandler;
import com.ixtefen.android.gpns.response.ResponseHandler;
import com.ixtefen.android.gpns.settings.AppSettings;
import com.ixtefen.android.gpns.settings.SettingsStore;
import com.ixtefen.android.gpns.util.Logger;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The socket to the push servers; actions run one at a time on their own thread. */
public class ServerConnection {
    static final int REGION_REQUEST = 1;
    static final int GPID_REQUEST = 2;
    static final int LOGIN_REQUEST = 4;

    /**
     * Keyed by each handler's getType; a second handler with the same type would replace the
     * first.
     */
    private final Map<Integer, ResponseHandler> handlers = new HashMap<>();
    private final ExecutorService actions = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "gpns-connection");
        thread.setDaemon(true);
        return thread;
    });
    private volatile Socket socket;

    public ServerConnection() {
        for (ResponseHandler handler : new ResponseHandler[] {
                new RegionResponseHandler(), new GpidResponseHandler(), new PushMessageHandler()}) {
            handlers.put(handler.getType(), handler);
        }
    }

    public void dispatch(final String action, final ServerRequest request) {
        // Returns at once; the action runs later on the connection thread.
        actions.execute(() -> run(action, request));
    }

    public void close() {
        // Queued like any action, so the disconnect happens only after the actions dispatched
        // earlier have run.
        actions.execute(this::disconnect);
    }

    private void run(String action, ServerRequest request) {
        SettingsStore settings = SettingsStore.getInstance();
        try {
            // Each connect step reads its server address from the settings store, connects and
            // sends its request. The replies arrive through the reader thread, not here.
            switch (action) {
                case "CONNECT_REGION_SERVER":
                    connect(settings.getString(Startup.REGION_SERVER_ADDRESS, null));
                    send(new ProtocolMessage(REGION_REQUEST, new byte[0]));
                    break;
                case "CONNECT_AUTHENTICATION_SERVER":
                    connect(settings.getString("REGIONAL_SERVER_ADDRESS", null));
                    // The body is the device id as 8 big-endian bytes. With no stored id it is -1,
                    // which is eight 0xFF bytes.
                    send(new ProtocolMessage(GPID_REQUEST, toBytes(AppSettings.getDeviceId())));
                    break;
                case "CONNECT_NOTIFICATION_SERVER":
                    connect(settings.getString("CONNECTION_ADDRESS", null));
                    send(new ProtocolMessage(LOGIN_REQUEST, toBytes(AppSettings.getRegistrationId())));
                    break;
                case "ACK_PUSH_MSG":
                    send(request.getMessage());
                    break;
                default:
                    Logger.log("unknown action " + action);
            }
        } catch (IOException e) {
            // Any I/O failure drops the socket, which also ends that socket's reader thread.
            Logger.logException(e);
            disconnect();
        }
    }

    private void connect(String address) throws IOException {
        // Closing the old socket first makes its reader's next read fail, which ends that thread.
        disconnect();
        if (address == null) {
            throw new IOException("no server address");
        }
        int colon = address.lastIndexOf(':');
        final Socket opened = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
        // Published before the reader starts, so the reader's identity check sees its own socket
        // from the first packet.
        socket = opened;
        Logger.log("connected to " + address);
        Thread reader = new Thread(() -> read(opened), "gpns-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void send(ProtocolMessage message) throws IOException {
        // Reads the field once, so a concurrent disconnect can't null it between the check and the
        // write.
        Socket current = socket;
        if (current == null) {
            throw new IOException("not connected");
        }
        OutputStream out = current.getOutputStream();
        out.write(message.toFrame());
        out.flush();
    }

    private void disconnect() {
        Socket current = socket;
        // Cleared before closing, so a reader still holding this socket sees the mismatch and
        // stops.
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void read(Socket from) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(from.getInputStream()));
            while (true) {
                ProtocolMessage message = ProtocolMessage.read(in);
                // A reader whose socket has been replaced or dropped quits without delivering the
                // packet it just read.
                if (from != socket) {
                    return;
                }
                ResponseHandler handler = handlers.get(message.getType());
                if (handler == null) {
                    Logger.log("no handler for packet " + message.getType());
                    continue;
                }
                try {
                    // Runs the handler on this reader thread. A handler's RuntimeException, such
                    // as a parse error from WireParser, is logged and reading continues.
                    handler.onMessage(message.getBody(), 0, message.getBody().length);
                } catch (RuntimeException e) {
                    Logger.logException(e);
                }
            }
        } catch (IOException closed) {
            Logger.log("connection closed");
        }
    }

    private static byte[] toBytes(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }
}
