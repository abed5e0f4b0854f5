package com.zalsabex.buzz.event;

/** What the feed's {@link EventBus} hands to its subscribers. */
public class Event {
    public final Object data;

    public Event(Object data) {
        this.data = data;
    }
}
