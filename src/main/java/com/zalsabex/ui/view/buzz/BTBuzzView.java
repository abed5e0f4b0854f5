/*
 * Home tab that holds the buzz timelines in a tab view, one BuzzTimelineView per tab. The first
 * time it is shown, it refreshes every timeline, shows the operation overlay and arms a delayed
 * network error task. Each timeline reports back through onTimelineLoaded, and once both the
 * friend and nearby flags are clear, the error task is removed. Notification install and free are
 * passed on to every timeline, so their listeners follow this view's lifecycle.
 */
package com.zalsabex.ui.view.buzz;

import android.content.Context;

import com.zalsabex.R;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.event.EventBus;
import com.zalsabex.buzz.event.Subscriber;
import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzTabAdapter;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzTabIndicator;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzTimelineView;
import com.zalsabex.ui.view.home.BTHomeTabView;
import com.ixtefen.android.uikit.tab.GTabView;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.loop.TaskLoop;
import com.veltenex.ui.control.BBActionBar;
import com.veltenex.util.ResourceHelper;

public class BTBuzzView extends BTHomeTabView {
    /**
     * 20 seconds: if both feeds have not reported by then, networkErrorTask runs.
     */
    static final long NETWORK_TIMEOUT_MS = 20000L;
    /**
     * Set by each refresh and cleared per tab; the error task is removed only when both this flag
     * and nearbyBuzzLoading are false.
     */
    boolean friendBuzzLoading;
    boolean nearbyBuzzLoading;
    Runnable networkErrorTask = new BuzzNetworkErrorTask(this);
    GTabView tabView;
    private final BTEventCallback tabEventHandler = new BuzzTabEventHandler(this);
    private final Subscriber refreshSubscriber = new BuzzRefreshSubscriber(this);
    private boolean shown;
    private boolean refreshing;

    public BTBuzzView(Context context) {
        super(context, true);
        onViewInit();
    }

    @Override
    protected int _getContentViewId() {
        return R.layout.bt_buzz_home;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        tabView = (GTabView) findViewById(R.id.buzz_tab_view);
        tabView.setAdapter(new BuzzTabAdapter());
        tabView.setIndicator(new BuzzTabIndicator(BuzzConfigHelper.getInstance().getTabCount()));
        tabView.setTabChangeListener(new BuzzTabChangeListener(this));
    }

    @Override
    public void configureActionBar(BBActionBar actionBar) {
        super.configureActionBar(actionBar);
        actionBar.setTitle(ResourceHelper.getString(R.string.buzz_title));
        MessageActionBarItem messageItem = new MessageActionBarItem(getContext());
        messageItem.setMessageIcon(R.drawable.icon_btn_message);
        messageItem.setUnreadCount(0);
        actionBar.addItemView(messageItem);
    }

    private BuzzTimelineView timeline(int index) {
        // Casts the tab content to BuzzTimelineView, so every tab's content must be one or this
        // throws ClassCastException.
        return (BuzzTimelineView) tabView.getContentView(index);
    }

    @Override
    public void onInstallBBNotification() {
        super.onInstallBBNotification();
        register(BuzzEvents.NEARBY_BUZZ_DATA_READY, tabEventHandler, BusType.UI_BUS);
        EventBus.getInstance().subscribe(BuzzEvents.TIME_INTERVAL_EXPIRED, refreshSubscriber);
        // Timelines register their own listeners here, so they hear events only while this view is
        // installed.
        for (int i = 0; i < tabView.getTabCount(); i++)
            timeline(i).install();
    }

    @Override
    public void onFreeBBNotification() {
        super.onFreeBBNotification();
        unregister(BuzzEvents.NEARBY_BUZZ_DATA_READY, tabEventHandler, BusType.UI_BUS);
        EventBus.getInstance().unsubscribe(BuzzEvents.TIME_INTERVAL_EXPIRED, refreshSubscriber);
        for (int i = 0; i < tabView.getTabCount(); i++)
            timeline(i).free();
    }

    @Override
    public void onShowView() {
        super.onShowView();
        // Only the first show triggers a refresh; later shows keep the existing content.
        if (!shown) {
            shown = true;
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending error task keeps it from running after the view is destroyed.
        TaskLoop.getInstance().remove(networkErrorTask);
    }

    /** A refresh asked for while one starts (the nearby window widening as it asks) is left out. */
    void refresh() {
        if (refreshing)
            return;
        refreshing = true;
        friendBuzzLoading = true;
        nearbyBuzzLoading = true;
        // The overlay shown here is hidden by _hideOp in onTimelineLoaded when the selected tab's
        // timeline reports.
        _displayOp("", true);
        // Removing the task before posting it restarts the timeout window from this refresh.
        TaskLoop.getInstance().remove(networkErrorTask);
        TaskLoop.getInstance().postDelayed(networkErrorTask, NETWORK_TIMEOUT_MS);
        for (int i = 0; i < tabView.getTabCount(); i++)
            timeline(i).refresh();
        // The flag guards only re-entry during the synchronous loop above; it is cleared before
        // any timeline answers.
        refreshing = false;
    }

    public void onTimelineLoaded(int tabIndex) {
        // Any index other than the friend tab's counts as nearby: with the friend tab at index 0,
        // a report from index 1 clears nearbyBuzzLoading.
        if (tabIndex == BuzzConfigHelper.getInstance().getFriendBuzzTabIndex())
            friendBuzzLoading = false;
        else
            nearbyBuzzLoading = false;
        // The overlay hides only when the visible tab finishes; a background tab finishing leaves
        // it up.
        if (tabView.getSelectedIndex() == tabIndex)
            _hideOp();
        if (!friendBuzzLoading && !nearbyBuzzLoading)
            TaskLoop.getInstance().remove(networkErrorTask);
    }

    /**
     * Sets the nearby flag from outside, with the same removal rule as onTimelineLoaded but
     * without hiding the overlay.
     */
    static void setNearbyBuzzLoading(BTBuzzView view, boolean loading) {
        view.nearbyBuzzLoading = loading;
        if (!view.friendBuzzLoading && !loading)
            TaskLoop.getInstance().remove(view.networkErrorTask);
    }
}
