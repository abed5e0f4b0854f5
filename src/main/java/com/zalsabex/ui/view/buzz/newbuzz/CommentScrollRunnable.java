package com.zalsabex.ui.view.buzz.newbuzz;

/** Shows the comment box once it is laid out and brings the comment replied to above it. */
final class CommentScrollRunnable implements Runnable {
    final ReplyCommentListener listener;

    CommentScrollRunnable(ReplyCommentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        BuzzCommentPopup.showInput(listener.owner);
    }
}
