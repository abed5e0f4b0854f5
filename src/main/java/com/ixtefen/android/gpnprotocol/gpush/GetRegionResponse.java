/*
 * Immutable Wire protobuf message with one optional string field, created through its nested
 * Builder. The field is null when the packet leaves it out.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

/** Answer to a region request (packet 20): the address "host:port" of the regional server. */
public final class GetRegionResponse extends Message {
    /**
     * Tag 1 is the field's identity on the wire, so it must match the sender's definition.
     */
    @ProtoField(tag = 1, type = STRING)
    public final String Region;

    private GetRegionResponse(Builder builder) {
        this.Region = builder.Region;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<GetRegionResponse> {
        public String Region;

        public Builder Region(String Region) {
            this.Region = Region;
            return this;
        }

        @Override
        public GetRegionResponse build() {
            return new GetRegionResponse(this);
        }
    }
}
