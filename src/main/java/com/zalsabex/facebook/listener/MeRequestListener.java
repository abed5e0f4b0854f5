package com.zalsabex.facebook.listener;

import com.zalsabex.facebook.FacebookManager;
import com.zalsabex.facebook.FacebookUser;

/** Hears the answer of FacebookManager.fetchMe. The user is also kept as the manager's user. */
public abstract class MeRequestListener {
    private FacebookUser user;

    public void setUser(FacebookUser user) {
        this.user = user;
        FacebookManager.getInstance().setUser(user);
    }

    public FacebookUser getUser() {
        return user;
    }

    public abstract void onComplete();

    public abstract Runnable getFailureTask();
}
