package com.veltenex.p;

import com.beetalklib.network.a.a.PacketListener;
import com.veltenex.util.AppLogger;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Packet type to handler; dispatches each packet received from the server. */
public final class PacketDispatcher {
    private static final PacketDispatcher INSTANCE = new PacketDispatcher();
    private final Map<Integer, PacketListener> handlers = new ConcurrentHashMap<>();

    public static PacketDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(int packetType, PacketListener handler) {
        handlers.put(packetType, handler);
    }

    /** Hands a copy of the first len bytes to the type's handler; false for an unknown type. */
    public boolean dispatch(int packetType, byte[] data, int len) {
        PacketListener handler = handlers.get(packetType);
        if (handler == null) {
            AppLogger.info("no handler for packet type " + packetType);
            return false;
        }
        handler.onReceivePacket(packetType, Arrays.copyOf(data, len), len);
        return true;
    }
}
