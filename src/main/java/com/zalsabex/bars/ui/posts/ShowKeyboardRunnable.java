/*
 * Runnable that focuses the comment edit text and shows the keyboard for it.
 */
package com.zalsabex.bars.ui.posts;

import com.veltenex.ui.control.KeyboardHelper;

class ShowKeyboardRunnable implements Runnable {
    final BTBarPostsView postsView;
    
    ShowKeyboardRunnable(BTBarPostsView view) {
        postsView = view;
    }
    
    @Override
    public void run() {
        // Focus is requested before the keyboard is shown, and nothing happens while the edit text
        // is null.
        if (this.postsView.mCommentEditText != null) {
            this.postsView.mCommentEditText.requestFocus();
            KeyboardHelper.showKeyboard(this.postsView.mCommentEditText);
        }
    }
}
