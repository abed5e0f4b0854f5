package com.veltenex.event.bus.network;

import com.veltenex.event.bus.BuzzDataReadyEvent;

/** A server answer: the request's id, its result code (0 ok) and the payload in {@code data}. */
public class NetworkEvent extends BuzzDataReadyEvent {
    /** The code of an answer that never came: the server could not be reached. */
    public static final int RESULT_TIMEOUT = -1;

    public String mRequestId;
    public int mResultCode;

    public boolean isSuccess() {
        return mResultCode == 0;
    }

    public boolean isTimeOut() {
        return mResultCode == RESULT_TIMEOUT;
    }
}
