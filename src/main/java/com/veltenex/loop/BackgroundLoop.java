/*
 * Runs posted tasks one at a time, in posting order, on a single worker thread named
 * background-loop.
 */
package com.veltenex.loop;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread for work kept off the main thread. */
public final class BackgroundLoop {
    private static final BackgroundLoop INSTANCE = new BackgroundLoop();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "background-loop");
        // A daemon thread, so pending work does not keep the process alive.
        thread.setDaemon(true);
        return thread;
    });

    public static BackgroundLoop getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        worker.execute(task);
    }
}
