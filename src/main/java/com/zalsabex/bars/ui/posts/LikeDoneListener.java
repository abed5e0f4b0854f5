/*
 * Cancels the posts view's like timer once a ThreadEvent for the shown thread arrives; events of
 * other types or for other threads do nothing.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.logic.event.ThreadEvent;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class LikeDoneListener extends BTEventListener {
    final BTBarPostsView postsView;
    
    LikeDoneListener(BTBarPostsView view) {
        postsView = view;
    }
    
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        if (dataEvent instanceof ThreadEvent) {
            ThreadEvent e = (ThreadEvent) dataEvent ;
            
            if (e.threadId.longValue() == this.postsView.mThreadInfo.getThreadId()) {
                // The timer field may be null, so it is checked before cancelling.
                if (this.postsView.mLikeTimer != null) {
                    this.postsView.mLikeTimer.cancel();
                }
            }
        }
    }
}
