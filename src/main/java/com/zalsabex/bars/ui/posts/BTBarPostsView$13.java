package com.zalsabex.bars.ui.posts;

/**
 * Task that hides the keyboard when it is run later.
 */
class BTBarPostsView$13 implements Runnable {
    final BTBarPostsView postsView;
    
    BTBarPostsView$13(BTBarPostsView obj) {
        postsView = obj;
    }
    
    @Override
    public void run() {
        this.postsView.hideKeyboard();
    }
}
