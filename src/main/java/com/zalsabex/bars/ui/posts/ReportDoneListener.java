/*
 * Reacts to any data-ready event by showing a report-success toast and hiding the operation
 * indicator; the event contents are not inspected, so no type or thread check is made.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.R;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class ReportDoneListener extends BTEventListener {
    final BTBarPostsView postsView;
    
    ReportDoneListener(BTBarPostsView view) {
        postsView = view;
    }
    
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        ToastUtils.show(R.string.hud_report_success);
        this.postsView._hideOp();
    }
}
