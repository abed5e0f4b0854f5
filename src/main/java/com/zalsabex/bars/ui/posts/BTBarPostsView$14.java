package com.zalsabex.bars.ui.posts;

import com.veltenex.ui.control.KeyboardHelper;

class BTBarPostsView$14 implements Runnable {
    final BTBarPostsView postsView;
    
    BTBarPostsView$14(BTBarPostsView obj) {
        postsView = obj;
    }
    
    @Override
    public void run() {
        // The field may be null; focus comes first so the keyboard opens on it.
        if (this.postsView.mCommentEditText != null) {
            this.postsView.mCommentEditText.requestFocus();
            KeyboardHelper.showKeyboard(this.postsView.mCommentEditText);
        }
    }
}
