/*
 * Keeps at most one action waiting for a usable Facebook session, and hands it to the task loop
 * once the session is ready.
 */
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

    public static void runPending() {
        Runnable action;
        // Reading and clearing under the class lock means two callers cannot both take the same
        // action.
        synchronized (LoginActionQueue.class) {
            action = pending;
            pending = null;
        }
        if (action != null)
            TaskLoop.getInstance().run(action);
    }

    public static void runWhenReady(Runnable action) {
        setPending(action);
        // With no opened session that has a token, the action stays queued until runPending is
        // called later.
        if (SessionHelper.checkSession(false))
            runPending();
    }
}
