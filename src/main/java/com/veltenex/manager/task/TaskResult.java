/*
 * The two outcomes a finished task reports to a TaskCallback.
 */
package com.veltenex.manager.task;

public enum TaskResult {
    SUCCESS,
    FAILED
}
