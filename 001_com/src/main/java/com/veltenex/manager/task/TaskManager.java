package com.veltenex.manager.task;

import com.veltenex.loop.TaskLoop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named tasks: a screen registers what a name does, anyone may trigger it by that name. */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final Map<String, Runnable> tasks = new ConcurrentHashMap<String, Runnable>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, Runnable task) {
        tasks.put(name, task);
    }

    /** Forgets the name only while it still stands for this task. */
    public void unregister(String name, Runnable task) {
        tasks.remove(name, task);
    }

    /** Runs the task on the main thread; false when no task has the name. */
    public boolean trigger(String name) {
        Runnable task = tasks.get(name);
        if (task == null)
            return false;
        TaskLoop.getInstance().run(task);
        return true;
    }
}
