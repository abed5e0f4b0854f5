/*
 * Base for home-screen tabs: a FrameLayout that inflates its subclass's content layout and has
 * empty lifecycle hooks for the host activity to call. It also passes event-bus registration and
 * the activity's progress display through to EventBus and the hosting BBBaseActionActivity.
 */
package com.zalsabex.ui.view.home;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.ui.base.BBBaseActionActivity;
import com.veltenex.ui.control.BBActionBar;

/** A tab of the home screen; deferInit leaves onViewInit() to the subclass once its fields are set. */
public abstract class BTHomeTabView extends FrameLayout {
    public BTHomeTabView(Context context, boolean deferInit) {
        super(context);
        // With deferInit true, nothing is inflated yet, so a subclass can set its fields first and
        // then call onViewInit() itself. Calling it twice would inflate the layout twice.
        if (!deferInit)
            onViewInit();
    }

    protected abstract int _getContentViewId();

    public void onViewInit() {
        // Adds the layout's views as children of this frame.
        inflate(getContext(), _getContentViewId(), this);
    }

    public void configureActionBar(BBActionBar actionBar) {
    }

    public void onInstallBBNotification() {
    }

    public void onFreeBBNotification() {
    }

    public void onDestroy() {
    }

    public void onShowView() {
        // Every show refreshes the network banner, which does nothing unless a subclass overrides
        // it.
        refreshNetworkBanner();
    }

    protected void refreshNetworkBanner() {
    }

    public void register(String name, BTEventCallback callback, BusType type) {
        EventBus.register(name, callback, type);
    }

    public void unregister(String name, BTEventCallback callback, BusType type) {
        EventBus.unregister(name, callback, type);
    }

    public void _displayOp(String text, boolean cancelable) {
        // With no activity, or one that is not a BBBaseActionActivity, the progress calls do
        // nothing and isOperationShowing() reports false.
        if (getActivity() instanceof BBBaseActionActivity)
            ((BBBaseActionActivity) getActivity())._displayOp(text, cancelable);
    }

    public void _hideOp() {
        if (getActivity() instanceof BBBaseActionActivity)
            ((BBBaseActionActivity) getActivity())._hideOp();
    }

    public boolean isOperationShowing() {
        return getActivity() instanceof BBBaseActionActivity && ((BBBaseActionActivity) getActivity()).isOperationShowing();
    }

    /** The activity showing the tab, or null. */
    public Activity getActivity() {
        // A context wrapper around an activity is not unwrapped, so it also gives null.
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }
}
