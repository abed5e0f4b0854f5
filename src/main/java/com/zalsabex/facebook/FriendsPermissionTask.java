package com.zalsabex.facebook;

import com.zalsabex.facebook.listener.FriendsListener;

/** Fetches the friends again once user_friends has been granted. */
final class FriendsPermissionTask implements Runnable {
    final FriendsListener listener;

    FriendsPermissionTask(FriendsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        FacebookManager.fetchFriends(listener, null);
    }
}
