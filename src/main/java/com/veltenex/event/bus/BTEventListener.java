package com.veltenex.event.bus;

import com.veltenex.loop.TaskLoop;

/** A bus callback whose {@link #onEvent} always runs on the main thread. */
public abstract class BTEventListener implements BTEventCallback {
    public abstract void onEvent(BuzzDataReadyEvent event);

    @Override
    public void onBusEvent(final BuzzDataReadyEvent event) {
        TaskLoop.getInstance().run(() -> onEvent(event));
    }
}
