/*
 * Cancels the posts view's delete-like timer when a successful ThreadEvent for the shown thread
 * arrives; unlike LikeDoneListener, failed events are ignored here.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.event.ThreadEvent;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class UnlikeDoneListener extends BTEventListener {
    final BTBarPostsView postsView;
    
    UnlikeDoneListener(BTBarPostsView view) {
        postsView = view;
    }
    
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        if (dataEvent instanceof ThreadEvent) {
            ThreadEvent e = (ThreadEvent) dataEvent ;
            if (e.isSuccess()) {
                if (e.threadId.longValue() == this.postsView.mThreadInfo.getThreadId()) {
                    // The timer field may be null, so it is checked before cancelling.
                    if (this.postsView.mDeleteLikeTimer != null) {
                        this.postsView.mDeleteLikeTimer.cancel();
                    }
                }
            }
        }
    }
}
