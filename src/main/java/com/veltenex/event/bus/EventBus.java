/*
 * Keeps callbacks in one concurrent map keyed by bus type and event name, so the same name on two
 * buses has separate listeners. post calls each callback synchronously on the posting thread, in
 * registration order, and returns at once when nothing is registered.
 */
package com.veltenex.event.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named publish/subscribe, one table per {@link BusType}. Network answers are posted on
 * NETWORK_BUS from the network thread; each callback decides where it runs.
 */
public final class EventBus {
    private static final Map<String, List<BTEventCallback>> CALLBACKS = new ConcurrentHashMap<>();

    private EventBus() {
    }

    private static String key(String name, BusType type) {
        // For example, name "x" on UI_BUS gives the key "UI_BUS/x".
        return type + "/" + name;
    }

    public static void register(String name, BTEventCallback callback, BusType type) {
        // Copy-on-write lists let post iterate while callbacks register or unregister; registering
        // the same callback twice keeps one entry.
        List<BTEventCallback> list = CALLBACKS.computeIfAbsent(key(name, type), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(callback))
            list.add(callback);
    }

    public static void unregister(String name, BTEventCallback callback, BusType type) {
        List<BTEventCallback> list = CALLBACKS.get(key(name, type));
        if (list != null)
            list.remove(callback);
    }

    public static void post(String name, BuzzDataReadyEvent event, BusType type) {
        List<BTEventCallback> list = CALLBACKS.get(key(name, type));
        if (list == null)
            return;
        // Iterates a snapshot, so changes made during delivery apply from the next post; a
        // callback that throws stops the ones after it.
        for (BTEventCallback callback : list)
            callback.onBusEvent(event);
    }
}
