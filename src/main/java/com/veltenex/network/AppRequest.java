package com.veltenex.network;

import com.beetalklib.network.a.a.PacketListener;
import com.sellevel.jni.tcpclient.BBPacketRouter;
import com.sellevel.jni.tcpclient.TcpClient;
import com.veltenex.config.AppConfig;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.p.PacketDispatcher;
import com.veltenex.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the app's server requests. {@link #start()} sends a command packet whose payload is
 * {"id", "cmd", "args"}; the answer packet {"id", "code", "data"} comes back through
 * BBPacketRouter and PacketDispatcher to {@link #onAnswer} on the network thread. A server notice
 * {"event", "data"} is posted as a NetworkEvent under its event name.
 */
public abstract class AppRequest {
    public static final int PACKET_COMMAND = 1;
    public static final int PACKET_ANSWER = 2;
    public static final int PACKET_NOTICE = 3;

    private static final Map<String, AppRequest> PENDING = new ConcurrentHashMap<>();
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "network");
        thread.setDaemon(true);
        return thread;
    });
    private static TcpClient client;

    static {
        PacketDispatcher.getInstance().register(PACKET_ANSWER, new PacketHandler());
        PacketDispatcher.getInstance().register(PACKET_NOTICE, new PacketHandler());
    }

    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }

    /** The command name the server knows this request by. */
    protected abstract String getCommand();

    protected abstract JSONObject getArgs() throws JSONException;

    /**
     * Called on the network thread with the server's result code and data; with
     * {@link NetworkEvent#RESULT_TIMEOUT} and null data when the server could not be reached.
     */
    protected abstract void onAnswer(int resultCode, JSONObject data) throws JSONException;

    public boolean start() {
        final byte[] payload;
        try {
            payload = new JSONObject().put("id", id).put("cmd", getCommand()).put("args", getArgs())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            AppLogger.exception(e);
            return false;
        }
        PENDING.put(id, this);
        NETWORK.execute(() -> {
            try {
                connection().send(PACKET_COMMAND, payload);
            } catch (Exception e) {
                AppLogger.exception(e);
                if (PENDING.remove(id) != null)
                    answer(NetworkEvent.RESULT_TIMEOUT, null);
            }
        });
        return true;
    }

    /** Fills the event with this request's id and the result code, and posts it on NETWORK_BUS. */
    protected final void post(String name, NetworkEvent event, int resultCode) {
        event.mRequestId = id;
        event.mResultCode = resultCode;
        EventBus.post(name, event, BusType.NETWORK_BUS);
    }

    private void answer(int resultCode, JSONObject data) {
        try {
            onAnswer(resultCode, data);
        } catch (JSONException e) {
            AppLogger.exception(e);
        }
    }

    private static synchronized TcpClient connection() throws java.io.IOException {
        if (client == null || !client.isConnected() || !client.getHost().equals(AppConfig.serverHost)
                || client.getPort() != AppConfig.serverPort) {
            if (client != null)
                client.close();
            client = new TcpClient(AppConfig.serverHost, AppConfig.serverPort, new BBPacketRouter());
            client.connect();
        }
        return client;
    }

    static final class PacketHandler implements PacketListener {
        @Override
        public void onReceivePacket(int packetType, byte[] storage, int len) {
            try {
                JSONObject packet = new JSONObject(new String(storage, 0, len, StandardCharsets.UTF_8));
                if (packetType == PACKET_NOTICE) {
                    NetworkEvent event = new NetworkEvent();
                    event.data = packet.optJSONObject("data");
                    EventBus.post(packet.getString("event"), event, BusType.NETWORK_BUS);
                    return;
                }
                AppRequest request = PENDING.remove(packet.getString("id"));
                if (request != null)
                    request.answer(packet.getInt("code"), packet.optJSONObject("data"));
            } catch (JSONException e) {
                AppLogger.exception(e);
            }
        }

        @Override
        public void onTimeoutPacket(int packetType, byte[] storage, int len) {
        }
    }
}
