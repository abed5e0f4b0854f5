package com.zalsabex.facebook.listener;

import com.zalsabex.facebook.FacebookUser;

import java.util.List;

public interface FriendsListener {
    /** The user's friends; null when the Graph answer had none. */
    void onFriendsLoaded(List<FacebookUser> friends);
}
