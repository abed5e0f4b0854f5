/*
 * Stops the pending delete-comment timer and hides the operation indicator when a data-ready event
 * carries an ObjectId whose thread id matches the thread shown by the posts view.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.data.ObjectId;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

class CommentDeletedListener extends BTEventListener {
    final BTBarPostsView postsView;
    
    CommentDeletedListener(BTBarPostsView view) {
        postsView = view;
    }
    
    public void onEvent(BuzzDataReadyEvent dataEvent) {
        // The instanceof test already rejects null data, and events for other threads are ignored.
        if (dataEvent != null && dataEvent.data != null && dataEvent.data instanceof ObjectId) {
            if (((ObjectId) dataEvent.data).getThreadId() == this.postsView.mThreadInfo.getThreadId()) {
                this.postsView.mDeleteCommentTimer.cancel();
                this.postsView._hideOp();
            }
        }
    }
}
