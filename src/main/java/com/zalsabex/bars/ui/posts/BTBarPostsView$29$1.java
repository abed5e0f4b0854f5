package com.zalsabex.bars.ui.posts;

class BTBarPostsView$29$1 implements Runnable {
    final BTBarPostsView$29 parent;
    
    BTBarPostsView$29$1(BTBarPostsView$29 o) {
        parent = o;
    }
    
    @Override
    public void run() {
        // Reports the error for mLoadTypeTemp through a TaskLoop post.
        parent.postsView.onError(parent.postsView.mLoadTypeTemp);
    }
}
