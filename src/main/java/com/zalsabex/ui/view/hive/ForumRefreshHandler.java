/*
 * Redraws the hive view's forum header row, passing false to refresh, whenever bar notification
 * info arrives on the network bus.
 */
package com.zalsabex.ui.view.hive;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class ForumRefreshHandler extends BTEventListener {
    final BTHiveView hiveView;

    ForumRefreshHandler(BTHiveView hiveView) {
        this.hiveView = hiveView;
    }

    @Override
    public final void onEvent(BuzzDataReadyEvent ev) {
        hiveView.forumRowItem.refresh(false);
    }
}
