package com.zalsabex.ui.view.buzz.newbuzz;

/** Shows the comment box once it is laid out and brings the item above it. */
final class ReplyScrollRunnable implements Runnable {
    final CommentReplyListener listener;

    ReplyScrollRunnable(CommentReplyListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BuzzCommentPopup.showInput(listener.owner);
    }
}
