package com.veltenex.event.bus;

/** The base event carried by {@link EventBus}: a payload in {@code data}. */
public class BuzzDataReadyEvent {
    public Object data;

    public BuzzDataReadyEvent() {
    }

    public BuzzDataReadyEvent(Object data) {
        this.data = data;
    }
}
