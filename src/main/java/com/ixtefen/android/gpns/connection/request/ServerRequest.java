/*
 * Wraps one ready-built ProtocolMessage, which ServerConnection sends unchanged for the
 * ACK_PUSH_MSG action.
 */
package com.ixtefen.android.gpns.connection.request;

import com.ixtefen.android.gpns.network.packet.ProtocolMessage;

public final class ServerRequest {
    private final ProtocolMessage message;

    public ServerRequest(ProtocolMessage message) {
        this.message = message;
    }

    public ProtocolMessage getMessage() {
        return message;
    }
}
