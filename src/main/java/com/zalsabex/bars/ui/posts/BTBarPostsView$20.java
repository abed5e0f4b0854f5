package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.R;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class BTBarPostsView$20 extends BTEventListener {
    final BTBarPostsView postsView;
    
    BTBarPostsView$20(BTBarPostsView obj) {
        postsView = obj;
    }
    
    /**
     * Any data-ready event is shown as a successful report; its contents are not checked.
     */
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        ToastUtils.show(R.string.hud_report_success);
        this.postsView._hideOp();
    }
}
