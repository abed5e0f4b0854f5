/*
 * On each acknowledged notification, reruns the hive view's latest-notification check, which
 * fetches info only while the badge count is positive.
 */
package com.zalsabex.ui.view.hive;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class NotificationRefreshHandler extends BTEventListener {
    final BTHiveView hiveView;

    NotificationRefreshHandler(BTHiveView btHiveView) {
        this.hiveView = btHiveView;
    }

    @Override
    public final void onEvent(BuzzDataReadyEvent ev) {
        hiveView.fetchLatestNotification();
    }
}
