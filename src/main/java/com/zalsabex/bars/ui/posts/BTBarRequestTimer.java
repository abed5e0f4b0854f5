package com.zalsabex.bars.ui.posts;

import android.os.CountDownTimer;

/** Shows the stored state again when a like, unlike or comment deletion gets no answer in time. */
final class BTBarRequestTimer extends CountDownTimer {
    private final BTBarPostsView postsView;

    BTBarRequestTimer(BTBarPostsView postsView) {
        super(15000, 15000);
        this.postsView = postsView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        postsView.onRequestTimeout();
    }
}
