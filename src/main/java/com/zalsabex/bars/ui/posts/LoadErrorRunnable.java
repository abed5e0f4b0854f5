/*
 * Runnable posted by PostIdListReceivedSubscriber that calls the posts view's onError with the
 * stored mLoadTypeTemp load type.
 */
package com.zalsabex.bars.ui.posts;

class LoadErrorRunnable implements Runnable {
    final PostIdListReceivedSubscriber parent;
    
    LoadErrorRunnable(PostIdListReceivedSubscriber subscriber) {
        parent = subscriber;
    }
    
    @Override
    public void run() {
        parent.postsView.onError(parent.postsView.mLoadTypeTemp);
    }
}
