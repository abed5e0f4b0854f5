/*
 * Immutable Wire protobuf message with one optional 32-bit message id, built through its nested
 * Builder. The field is null when unset.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;

/** Packet 3: the device acknowledges a pushed message. */
public final class PushMsgAck extends Message {
    /**
     * Tag 1 with INT32 fixes how the id is encoded, and both ends must agree on it.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer Msgid;

    private PushMsgAck(Builder builder) {
        this.Msgid = builder.Msgid;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsgAck> {
        public Integer Msgid;

        public Builder Msgid(Integer Msgid) {
            this.Msgid = Msgid;
            return this;
        }

        @Override
        public PushMsgAck build() {
            return new PushMsgAck(this);
        }
    }
}
