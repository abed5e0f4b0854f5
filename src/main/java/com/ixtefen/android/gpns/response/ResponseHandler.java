/*
 * Base for packet handlers. getType names the packet type a handler accepts, and onMessage
 * receives a slice of the packet body. WireParser decodes that slice into a Wire message and turns
 * I/O errors into an IllegalArgumentException that names the message class.
 */
package com.ixtefen.android.gpns.response;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;

public abstract class ResponseHandler {
    protected final WireParser wire = new WireParser();

    public abstract void onMessage(byte[] data, int offset, int count);

    public abstract int getType();

    public static final class WireParser {
        private static final Wire WIRE = new Wire();

        public <M extends Message> M parseFrom(byte[] data, int offset, int count, Class<M> type) {
            try {
                return WIRE.parseFrom(data, offset, count, type);
            } catch (IOException e) {
                throw new IllegalArgumentException("bad " + type.getSimpleName() + " packet", e);
            }
        }
    }
}
