/*
 * Callback receiving friends as FacebookUser objects; FriendsCallback passes null when it gets no
 * user list.
 */
package com.zalsabex.facebook.listener;

import com.zalsabex.facebook.FacebookUser;

import java.util.List;

public interface FriendsListener {
    void onFriendsLoaded(List<FacebookUser> friends);
}
