/*
 * User data bean, built from a JSON object or through its setters.
 */
package com.veltenex.bean;

import org.json.JSONObject;

public class BBUserInfo {
    private int userId;
    private String name;
    private int version;
    private boolean service;
    private long avatar;

    public BBUserInfo() {
    }

    public static BBUserInfo fromJson(JSONObject json) {
        BBUserInfo info = new BBUserInfo();
        // A missing id reads as 0, and a missing name stays null.
        info.userId = json.optInt("id");
        info.name = json.optString("name", null);
        // A missing version becomes 1, so isValidVersion is true unless the JSON sets 0 or less.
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

    /** Above 0 once the server's data is loaded. */
    public boolean isValidVersion() {
        return version > 0;
    }

    public boolean isService() {
        return service;
    }

    public String getDisplayName() {
        // Falls back to the id when the name is null or empty, so id 42 with no name displays
        // "42".
        return name == null || name.isEmpty() ? String.valueOf(userId) : name;
    }
}
