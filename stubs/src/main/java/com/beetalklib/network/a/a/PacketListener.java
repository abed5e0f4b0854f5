package com.beetalklib.network.a.a;

/**
 * Stand-in for the outside network library's packet callback, the one part of it the code names:
 * its TCP client calls this for each packet it receives.
 */
public interface PacketListener {
    void onReceivePacket(int packetType, byte[] storage, int len);

    void onTimeoutPacket(int packetType, byte[] storage, int len);
}
