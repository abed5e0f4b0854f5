/*
 * Holds user records in a concurrent map keyed by user id, filled from server answers. Lookups
 * never touch the network: getCachedUserInfo returns null on a miss, and getUserInfo returns an
 * id-only object. refreshUserInfo requests one user on the network thread, caches the users it
 * gets back, then posts the callback to the main thread.
 */
package com.veltenex.manager;

import com.veltenex.bean.BBUserInfo;
import com.veltenex.config.ConfigKeys;
import com.veltenex.loop.TaskLoop;
import com.veltenex.network.AppRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();
    private final Map<Integer, BBUserInfo> cache = new ConcurrentHashMap<Integer, BBUserInfo>();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public BBUserInfo getCachedUserInfo(int userId) {
        return cache.get(userId);
    }

    /** Else a placeholder with only the id, not valid, so the next look refreshes it. */
    public BBUserInfo getUserInfo(int userId) {
        BBUserInfo info = cache.get(userId);
        if (info == null) {
            info = new BBUserInfo();
            // The placeholder is not stored, so each miss builds a new one.
            info.setUserId(userId);
        }
        return info;
    }

    public void putUserInfo(BBUserInfo info, int userId) {
        // A null record leaves any cached record for that id in place.
        if (info != null)
            cache.put(userId, info);
    }

    public void putAll(JSONArray users) {
        // A null array caches nothing; each entry replaces any cached record with the same id.
        for (int i = 0; users != null && i < users.length(); i++) {
            BBUserInfo info = BBUserInfo.fromJson(users.optJSONObject(i));
            cache.put(info.getUserId(), info);
        }
    }

    /** onDone (may be null) runs on the main thread once the user is cached. */
    public void refreshUserInfo(final int userId, final Runnable onDone) {
        new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_user_info";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                // Sends the one id as a one-element "ids" array.
                return new JSONObject().put("ids", new JSONArray().put(userId));
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                // Any other code, including a timeout with null data, leaves the cache unchanged,
                // but onDone still runs.
                if (resultCode == 0)
                    putAll(data.optJSONArray("users"));
                if (onDone != null)
                    TaskLoop.getInstance().post(onDone);
            }
        }.start();
    }

    public int getInt(String key) {
        // Returns the stored value if there is one, else the default ConfigKeys gives for the key.
        return SettingsManager.getInstance()._getInt(key, ConfigKeys.defaultOf(key));
    }
}
