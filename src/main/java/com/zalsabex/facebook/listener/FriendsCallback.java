/*
 * Turns a Graph API user list into FacebookUser objects and passes them to the listener.
 */
package com.zalsabex.facebook.listener;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.zalsabex.facebook.FacebookUser;

import java.util.ArrayList;
import java.util.List;

public final class FriendsCallback implements Request.GraphUserListCallback {
    final FriendsListener listener;

    public FriendsCallback(FriendsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompleted(List<GraphUser> users, Response response) {
        // A null users list is passed on as null, not as an empty list, so a listener can tell it
        // apart from having no friends.
        List<FacebookUser> friends = null;
        if (users != null) {
            friends = new ArrayList<FacebookUser>();
            for (GraphUser user : users)
                friends.add(new FacebookUser(user));
        }
        if (listener != null)
            listener.onFriendsLoaded(friends);
    }
}
