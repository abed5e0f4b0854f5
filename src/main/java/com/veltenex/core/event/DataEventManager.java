/*
 * Singleton holding named events that travel over the UI event bus. Each Event binds one name.
 * fire posts the data wrapped in a BuzzDataReadyEvent under that name, and register and unregister
 * add or remove callbacks for the same name on the same bus.
 */
package com.veltenex.core.event;

import com.veltenex.event.EventCallback;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.EventBus;

public final class DataEventManager {
    public static final class Event implements EventCallback {
        private final String name;

        /**
         * Package-private, so only classes in this package can create events.
         */
        Event(String name) {
            this.name = name;
        }

        @Override
        public void fire(Object data) {
            EventBus.post(name, new BuzzDataReadyEvent(data), BusType.UI_BUS);
        }

        public void register(BTEventCallback callback) {
            EventBus.register(name, callback, BusType.UI_BUS);
        }

        public void unregister(BTEventCallback callback) {
            EventBus.unregister(name, callback, BusType.UI_BUS);
        }
    }

    private static final DataEventManager INSTANCE = new DataEventManager();
    private final Event profilePhotosEvent = new Event("profile_photos");
    private final Event profileUpdatedEvent = new Event("profile_updated");

    public static DataEventManager getInstance() {
        return INSTANCE;
    }

    public Event getProfilePhotosEvent() {
        return profilePhotosEvent;
    }

    public Event getProfileUpdatedEvent() {
        return profileUpdatedEvent;
    }
}
