package com.veltenex.bean;

import org.json.JSONObject;

/** A user as the feed shows it. A version above 0 means the server's data is loaded. */
public class BBUserInfo {
    private int userId;
    private String name;
    private long avatar;
    private int version;
    private boolean service;

    public BBUserInfo() {
    }

    /** Reads {"id","name","avatar","version","service"} as the server sends it. */
    public static BBUserInfo fromJson(JSONObject json) {
        BBUserInfo info = new BBUserInfo();
        info.userId = json.optInt("id");
        info.name = json.optString("name", null);
        info.avatar = json.optLong("avatar");
        info.version = json.optInt("version", 1);
        info.service = json.optBoolean("service");
        return info;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(long avatar) {
        this.avatar = avatar;
    }

    public boolean isValidVersion() {
        return version > 0;
    }

    /** A public (service) account. */
    public boolean isService() {
        return service;
    }

    /** The name, or the user id while no name is known. */
    public String getDisplayName() {
        return name == null || name.isEmpty() ? String.valueOf(userId) : name;
    }
}
