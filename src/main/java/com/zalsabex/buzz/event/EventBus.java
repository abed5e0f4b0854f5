/*
 * Holds one subscriber list per event name. fire wraps the data in a single Event and calls each
 * subscriber in turn, in the order they subscribed. Subscribe and unsubscribe by the same name and
 * object.
 */
package com.zalsabex.buzz.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The feed's own named events, handed to subscribers on the firing thread. */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, CopyOnWriteArrayList<Subscriber>> subscribers = new ConcurrentHashMap<String, CopyOnWriteArrayList<Subscriber>>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(String name, Subscriber subscriber) {
        // computeIfAbsent creates a name's list atomically, and addIfAbsent means subscribing
        // twice under one name still delivers each event once.
        subscribers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<Subscriber>()).addIfAbsent(subscriber);
    }

    public void unsubscribe(String name, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(name);
        if (list != null)
            list.remove(subscriber);
    }

    public void fire(String name, Object data) {
        // A name nobody ever subscribed to does nothing and builds no Event. A name whose list
        // became empty stays in the map.
        List<Subscriber> list = subscribers.get(name);
        if (list == null)
            return;
        Event event = new Event(data);
        // The copy-on-write list iterates over a snapshot, so a subscriber may unsubscribe during
        // fire. One removed mid-loop still gets this event. An exception thrown by a subscriber
        // stops delivery to the ones after it.
        for (Subscriber subscriber : list)
            subscriber.onEvent(event);
    }
}
