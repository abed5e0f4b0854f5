package com.veltenex.config;

/** Keys of the user's configuration numbers, read with UserInfoManager.getInt. */
public final class ConfigKeys {
    public static final String PROFILE_PHOTO_LIMIT = "PROFILE_PHOTO_LIMIT";

    /** The value that ships with the app, while nothing has set the key. */
    public static int defaultOf(String key) {
        return PROFILE_PHOTO_LIMIT.equals(key) ? 6 : 0;
    }
}
