/*
 * Callback that EventBus calls on the firing thread, once per fired event for each name it
 * subscribed to.
 */
package com.zalsabex.buzz.event;

public interface Subscriber {
    void onEvent(Event event);
}
