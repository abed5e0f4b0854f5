/*
 * Current Unix time in whole seconds, narrowed to int.
 */
package com.veltenex.util;

public final class TimeHelper {
    private TimeHelper() {
    }

    public static int getCurrentSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
