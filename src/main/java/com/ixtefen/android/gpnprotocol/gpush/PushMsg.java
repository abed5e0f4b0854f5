/*
 * Immutable Wire protobuf message that carries a repeated list of MsgType items, built through its
 * nested Builder.
 */
package com.ixtefen.android.gpnprotocol.gpush;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Label.REPEATED;

/** Packet 18: the messages pushed to the device. */
public final class PushMsg extends Message {
    @ProtoField(tag = 1, label = REPEATED, messageType = MsgType.class)
    public final List<MsgType> Msg;

    private PushMsg(Builder builder) {
        // Msg is never null. A builder without a list yields an empty list; otherwise the message
        // gets an unmodifiable copy, so later changes to the builder's list don't reach the
        // message.
        this.Msg = builder.Msg == null ? Collections.<MsgType>emptyList() : immutableCopyOf(builder.Msg);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public List<MsgType> Msg;

        public Builder Msg(List<MsgType> Msg) {
            this.Msg = checkForNulls(Msg);
            return this;
        }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
