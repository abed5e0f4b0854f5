package com.veltenex.event.bus;

/** Anything registered on the {@link EventBus}; called on the thread that posts the event. */
public interface BTEventCallback {
    void onBusEvent(BuzzDataReadyEvent event);
}
