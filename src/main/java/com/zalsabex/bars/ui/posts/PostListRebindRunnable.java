/*
 * Runnable posted by MemberReloadSubscriber that rebinds the posts view's list through its host's
 * bindData.
 */
package com.zalsabex.bars.ui.posts;

class PostListRebindRunnable implements Runnable {
    final MemberReloadSubscriber parent;
    
    PostListRebindRunnable(MemberReloadSubscriber subscriber) {
        parent = subscriber;
    }
    
    @Override
    public void run() {
        parent.postsView.m_host.bindData();
    }
}
