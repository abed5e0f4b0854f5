package com.zalsabex.buzz.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The feed's own named events, handed to each subscriber on the firing thread. */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<String, List<Subscriber>>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(String name, Subscriber subscriber) {
        List<Subscriber> list = subscribers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<Subscriber>());
        if (!list.contains(subscriber))
            list.add(subscriber);
    }

    public void unsubscribe(String name, Subscriber subscriber) {
        List<Subscriber> list = subscribers.get(name);
        if (list != null)
            list.remove(subscriber);
    }

    public void fire(String name, Object data) {
        List<Subscriber> list = subscribers.get(name);
        if (list == null)
            return;
        Event event = new Event(data);
        for (Subscriber subscriber : list)
            subscriber.onEvent(event);
    }
}
