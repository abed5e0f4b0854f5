package com.zalsabex.facebook.helper;

import com.veltenex.loop.TaskLoop;

/** Holds the one action waiting for the Facebook login; a newer one replaces it. */
public final class LoginActionQueue {
    private static Runnable pending;

    private LoginActionQueue() {
    }

    public static synchronized void setPending(Runnable action) {
        pending = action;
    }

    /** Runs the waiting action once, on the main thread. */
    public static void runPending() {
        Runnable action;
        synchronized (LoginActionQueue.class) {
            action = pending;
            pending = null;
        }
        if (action != null)
            TaskLoop.getInstance().run(action);
    }

    /** Runs the action now when the session is ready, else keeps it for the login. */
    public static void runWhenReady(Runnable action) {
        setPending(action);
        if (SessionHelper.checkSession(false))
            runPending();
    }
}
