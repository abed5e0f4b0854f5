package com.zalsabex.ui.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.ui.base.BBBaseActionActivity;
import com.veltenex.ui.control.BBActionBar;

/**
 * A tab of the home screen. Its content view is inflated into it by {@link #onViewInit()}, which the
 * constructor calls unless deferInit asks the subclass to call it once its own fields are set.
 * BTHomeActivity drives the lifecycle: configureActionBar, then onInstallBBNotification and
 * onShowView on resume, onFreeBBNotification on pause, onDestroy.
 */
public abstract class BTHomeTabView extends FrameLayout {
    public BTHomeTabView(Context context, boolean deferInit) {
        super(context);
        if (!deferInit)
            onViewInit();
    }

    protected abstract int _getContentViewId();

    public void onViewInit() {
        inflate(getContext(), _getContentViewId(), this);
    }

    public void configureActionBar(BBActionBar actionBar) {
    }

    /** Registers the tab's event callbacks; each is unregistered in onFreeBBNotification. */
    public void onInstallBBNotification() {
    }

    public void onFreeBBNotification() {
    }

    public void onDestroy() {
    }

    public void onShowView() {
        refreshNetworkBanner();
    }

    /** Shows or hides the tab's offline banner. */
    protected void refreshNetworkBanner() {
    }

    public void register(String name, BTEventCallback callback, BusType type) {
        EventBus.register(name, callback, type);
    }

    public void unregister(String name, BTEventCallback callback, BusType type) {
        EventBus.unregister(name, callback, type);
    }

    /** Shows the activity's modal progress. */
    public void _displayOp(String text, boolean cancelable) {
        Activity activity = getActivity();
        if (activity instanceof BBBaseActionActivity)
            ((BBBaseActionActivity) activity)._displayOp(text, cancelable);
    }

    public void _hideOp() {
        Activity activity = getActivity();
        if (activity instanceof BBBaseActionActivity)
            ((BBBaseActionActivity) activity)._hideOp();
    }

    public boolean isOperationShowing() {
        Activity activity = getActivity();
        return activity instanceof BBBaseActionActivity && ((BBBaseActionActivity) activity).isOperationShowing();
    }

    /** The activity showing the tab, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
