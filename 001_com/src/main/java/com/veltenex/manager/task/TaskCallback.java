package com.veltenex.manager.task;

/** Hears the end of a task, on the main thread. */
public interface TaskCallback {
    void onTaskFinished(TaskResult result);
}
