package com.veltenex.core.event;

/** The app's UI events, such as an error code to report (153: Facebook login failed). */
public final class UiEventManager {
    private static final UiEventManager INSTANCE = new UiEventManager();
    private final DataEventManager.Event errorEvent = new DataEventManager.Event("ui_error");

    public static UiEventManager getInstance() {
        return INSTANCE;
    }

    public DataEventManager.Event getErrorEvent() {
        return errorEvent;
    }
}
