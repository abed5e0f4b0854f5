package com.veltenex.manager;

public final class UserIdUtils {
    private UserIdUtils() {
    }

    /** Account ids are user ids held in a long. */
    public static int toIntId(long accountId) {
        return (int) accountId;
    }
}
