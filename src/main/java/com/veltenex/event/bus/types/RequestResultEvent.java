/*
 * Returns the caller's RequestOptions and the server's result code over the bus, so a listener can
 * match its own answer by options equality.
 */
package com.veltenex.event.bus.types;

import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.request.RequestOptions;

/** The answer to a request made with {@link RequestOptions}. */
public class RequestResultEvent extends BuzzDataReadyEvent {
    public RequestOptions mRequestId;
    public int mResultCode;

    public RequestResultEvent(RequestOptions requestId, int resultCode) {
        mRequestId = requestId;
        mResultCode = resultCode;
    }

    public boolean isSuccess() {
        // Any other code, including a timeout, counts as failure.
        return mResultCode == 0;
    }
}
