/*
 * Handles a post-deletion result for the shown thread: the operation indicator is hidden in either
 * outcome, a success removes the post, rebinds the list and refreshes the like and comment counts,
 * and a failure with error code 16 shows a toast.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.R;
import com.zalsabex.bars.logic.event.PostEvent;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.event.bus.network.NetworkEvent;

class PostDeletedSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    PostDeletedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        // Results that are not PostEvents or that belong to another thread are ignored, leaving
        // the indicator as it is.
        if (result instanceof PostEvent) {
            PostEvent e = (PostEvent) result;
            if (e.threadId == this.postsView.mThreadInfo.getThreadId()) {
                this.postsView._hideOp();
                
                if (result.isSuccess()) {
                    this.postsView.deletePost(e.postId);
                    this.postsView.m_host.bindData();
                    this.postsView.updateLikeCommentCount();
                } else {
                    if (e.getErrorCode() == 16) {
                        //post not found: bar not found
                        ToastUtils.show(R.string.label_bar_notification_bar_not_found);
                    }
                }
            }
        }
    }
}
