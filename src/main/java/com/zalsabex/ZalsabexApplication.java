package com.zalsabex;

import android.app.Application;

import com.veltenex.util.ContextHelper;

/** The app: makes its context reachable to the helpers that have none of their own. */
public class ZalsabexApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ContextHelper.init(this);
    }
}
