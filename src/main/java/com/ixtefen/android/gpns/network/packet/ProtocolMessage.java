package com.ixtefen.android.gpns.network.packet;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One packet of the push protocol. On the wire it is a frame: the 4-byte big-endian length of the
 * rest, the 4-byte packet type, then the body.
 */
public final class ProtocolMessage {
    private final int type;
    private final byte[] body;

    public ProtocolMessage(int type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public byte[] getBody() {
        return body;
    }

    public byte[] toFrame() {
        return ByteBuffer.allocate(8 + body.length).putInt(4 + body.length).putInt(type).put(body).array();
    }

    public static ProtocolMessage read(DataInputStream in) throws IOException {
        int length = in.readInt();
        int type = in.readInt();
        byte[] body = new byte[length - 4];
        in.readFully(body);
        return new ProtocolMessage(type, body);
    }
}
