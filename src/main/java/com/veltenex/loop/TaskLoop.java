package com.veltenex.loop;

import android.os.Handler;
import android.os.Looper;

/** The main (UI) thread's loop: runnables posted here run on the main looper. */
public final class TaskLoop {
    private static final TaskLoop INSTANCE = new TaskLoop();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskLoop getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    /** Runs the task at once when called on the main thread, else posts it there. */
    public void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper())
            task.run();
        else
            handler.post(task);
    }
}
