/*
 * Receives a finished task's outcome as a TaskResult.
 */
package com.veltenex.manager.task;

public interface TaskCallback {
    void onTaskFinished(TaskResult result);
}
