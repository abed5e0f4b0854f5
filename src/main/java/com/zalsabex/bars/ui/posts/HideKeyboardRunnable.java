/*
 * Wraps the posts view's hideKeyboard call in a Runnable so it can be posted and run later.
 */
package com.zalsabex.bars.ui.posts;

class HideKeyboardRunnable implements Runnable {
    final BTBarPostsView postsView;
    
    HideKeyboardRunnable(BTBarPostsView view) {
        postsView = view;
    }
    
    @Override
    public void run() {
        this.postsView.hideKeyboard();
    }
}
