/*
 * Carries the payload EventBus hands to subscribers; data may be null.
 */
package com.zalsabex.buzz.event;

public class Event {
    public final Object data;

    public Event(Object data) {
        this.data = data;
    }
}
