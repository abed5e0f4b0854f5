/*
 * Keeps two local sets of user ids, buddies and blocked users, which update replaces from server
 * arrays. Lookups read only these sets; Buddy wraps an id and reads the profile from
 * UserInfoManager's cache. requestBlacklist asks the server to block a user and posts the outcome,
 * with the caller's RequestOptions, on the network bus.
 */
package com.veltenex.manager.friend;

import com.zalsabex.buzz.event.BuzzEvents;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.types.RequestResultEvent;
import com.veltenex.manager.AccountManager;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.network.AppRequest;
import com.veltenex.request.RequestOptions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** My buddies and the users I blocked, as the server last sent them. */
public final class FriendManager {
    private static final FriendManager INSTANCE = new FriendManager();
    private final Set<Integer> buddies = ConcurrentHashMap.newKeySet();
    private final Set<Integer> blocked = ConcurrentHashMap.newKeySet();

    public static final class Buddy {
        private final int userId;

        Buddy(int userId) {
            this.userId = userId;
        }

        public BBUserInfo getUserInfo() {
            // Null when the user is not cached yet.
            return UserInfoManager.getInstance().getCachedUserInfo(userId);
        }
    }

    public static FriendManager getInstance() {
        return INSTANCE;
    }

    public void update(JSONArray buddyIds, JSONArray blockedIds) {
        replace(buddies, buddyIds);
        replace(blocked, blockedIds);
    }

    /**
     * A null array leaves the set unchanged, while an empty one empties it; [5, 7] makes the set
     * exactly {5, 7}.
     */
    private static void replace(Set<Integer> set, JSONArray ids) {
        if (ids == null)
            return;
        set.clear();
        // optInt yields 0 for an entry that is not a number.
        for (int i = 0; i < ids.length(); i++)
            set.add(ids.optInt(i));
    }

    public boolean isBuddy(int userId) {
        return buddies.contains(userId);
    }

    public boolean isMyBuddy(int userId) {
        return isBuddy(userId);
    }

    public Buddy getBuddy(int userId) {
        // Builds a new Buddy on each call; returns null when the id is not in the buddy set.
        return isBuddy(userId) ? new Buddy(userId) : null;
    }

    public boolean isBlocked(int userId) {
        return blocked.contains(userId);
    }

    public void markBlacklisted(int userId) {
        // Changes only the local set; the server is not told.
        blocked.add(userId);
    }

    public void requestBlacklist(final int userId, final RequestOptions options) {
        new AppRequest() {
            @Override
            protected String getCommand() {
                return "buzz_blacklist";
            }

            @Override
            protected JSONObject getArgs() throws JSONException {
                // Sends my user id as uid and the user to block as target.
                return new JSONObject().put("uid", AccountManager.getMyUserId()).put("target", userId);
            }

            @Override
            protected void onAnswer(int resultCode, JSONObject data) {
                // Runs on the network thread for every result code, timeout included; the local
                // blocked set is not updated here.
                EventBus.post(BuzzEvents.BLACKLIST_RESULT, new RequestResultEvent(options, resultCode), BusType.NETWORK_BUS);
            }
        }.start();
    }
}
