/*
 * Immutable Wire protobuf message that holds one pushed item: two optional 32-bit ids and an
 * opaque byte payload. It is built through the nested Builder, whose setters return the builder
 * for chaining, and absent fields stay null.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;

public final class MsgType extends Message {
    @ProtoField(tag = 1, type = INT32)
    public final Integer Msgid;

    @ProtoField(tag = 2, type = INT32)
    public final Integer Appid;

    /**
     * The payload is an okio ByteString, an immutable byte sequence, so the message can't be
     * changed through it.
     */
    @ProtoField(tag = 3, type = BYTES)
    public final ByteString Data;

    private MsgType(Builder builder) {
        this.Msgid = builder.Msgid;
        this.Appid = builder.Appid;
        this.Data = builder.Data;
        // Lets the Message base class take the builder's unknown fields.
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<MsgType> {
        public Integer Msgid;
        public Integer Appid;
        public ByteString Data;

        public Builder Msgid(Integer Msgid) {
            this.Msgid = Msgid;
            return this;
        }

        public Builder Appid(Integer Appid) {
            this.Appid = Appid;
            return this;
        }

        public Builder Data(ByteString Data) {
            this.Data = Data;
            return this;
        }

        @Override
        public MsgType build() {
            return new MsgType(this);
        }
    }
}
