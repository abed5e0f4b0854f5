package com.veltenex.config;

/** Keys of the user's configuration numbers, read with UserInfoManager.getInt. */
public final class ConfigKeys {
    public static final String PROFILE_PHOTO_LIMIT = "PROFILE_PHOTO_LIMIT";
}
