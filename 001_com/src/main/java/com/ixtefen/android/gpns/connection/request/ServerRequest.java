package com.ixtefen.android.gpns.connection.request;

import com.ixtefen.android.gpns.network.packet.ProtocolMessage;

/** A packet handed to the connection to be sent with an action. */
public final class ServerRequest {
    private final ProtocolMessage message;

    public ServerRequest(ProtocolMessage message) {
        this.message = message;
    }

    public ProtocolMessage getMessage() {
        return message;
    }
}
