package com.zalsabex.bars.ui.posts;

/**
 * Rebinds the list; the member-info subscriber posts it to TaskLoop.
 */
class BTBarPostsView$28$1 implements Runnable {
    final BTBarPostsView$28 parent;
    
    BTBarPostsView$28$1(BTBarPostsView$28 o) {
        parent = o;
    }
    
    @Override
    public void run() {
        parent.postsView.m_host.bindData();
    }
}
