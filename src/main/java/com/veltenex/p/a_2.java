package com.veltenex.p;

import com.beetalklib.network.a.a.b_2;
import com.veltenex.util.AppLogger;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Packet type to handler; dispatches each packet received from the server. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Map<Integer, b_2> handlers = new ConcurrentHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    public void register(int packetType, b_2 handler) {
        handlers.put(packetType, handler);
    }

    /** Hands a copy of the first len bytes to the type's handler; false for an unknown type. */
    public boolean a(int packetType, byte[] data, int len) {
        b_2 handler = handlers.get(packetType);
        if (handler == null) {
            AppLogger.info("no handler for packet type " + packetType);
            return false;
        }
        handler.onReceivePacket(packetType, Arrays.copyOf(data, len), len);
        return true;
    }
}
