/*
 * Closes the posts screen when a ThreadEvent reports the shown thread: the operation indicator is
 * hidden, then the activity is finished. Other events and threads are ignored.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.event.ThreadEvent;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class ThreadDeletedListener extends BTEventListener {
    final BTBarPostsView postsView;
    
    ThreadDeletedListener(BTBarPostsView view) {
        postsView = view;
    }
    
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        if (dataEvent != null && dataEvent instanceof ThreadEvent) {
            if (((ThreadEvent) dataEvent).threadId.longValue() == this.postsView.mThreadInfo.getThreadId()) {
                this.postsView._hideOp();
                // The indicator is hidden before finish() so it is not left showing.
                this.postsView.getActivity().finish();
            }
        }
    }
}
