/*
 * Maps names to runnables, so code can run a registered task by name on the main thread.
 */
package com.veltenex.manager.task;

import com.veltenex.loop.TaskLoop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Map<String, Runnable> tasks = new ConcurrentHashMap<String, Runnable>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, Runnable task) {
        // A second register under the same name replaces the first task.
        tasks.put(name, task);
    }

    public void unregister(String name, Runnable task) {
        // Removes the entry only if the name still maps to this same task.
        tasks.remove(name, task);
    }

    public boolean trigger(String name) {
        Runnable task = tasks.get(name);
        if (task == null)
            return false;
        // Runs inline when called on the main thread, else posts it there, so true can mean queued
        // rather than done.
        TaskLoop.getInstance().run(task);
        return true;
    }
}
