/*
 * Immutable Wire protobuf message with two optional fields, a 64-bit id and a server address
 * string, built through its nested Builder. Either field is null when the packet leaves it out.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** Answer to a GPid request (packet 17): the device's push id and its notification server "host:port". */
public final class GetGPidResponse extends Message {
    /**
     * The tag numbers define the wire format, so changing one breaks parsing of packets from the
     * other side.
     */
    @ProtoField(tag = 1, type = INT64)
    public final Long GPid;

    @ProtoField(tag = 2, type = STRING)
    public final String ConnServerAddr;

    private GetGPidResponse(Builder builder) {
        this.GPid = builder.GPid;
        this.ConnServerAddr = builder.ConnServerAddr;
        // Hands the builder to the Message base class so it can take over the builder's unknown
        // fields.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<GetGPidResponse> {
        public Long GPid;
        public String ConnServerAddr;

        public Builder GPid(Long GPid) {
            this.GPid = GPid;
            return this;
        }

        public Builder ConnServerAddr(String ConnServerAddr) {
            this.ConnServerAddr = ConnServerAddr;
            return this;
        }

        @Override
        public GetGPidResponse build() {
            return new GetGPidResponse(this);
        }
    }
}
