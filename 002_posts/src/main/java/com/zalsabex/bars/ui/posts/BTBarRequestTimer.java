package com.zalsabex.bars.ui.posts;

import android.os.CountDownTimer;

/** The time a like, unlike or comment deletion may take; its answer cancels it, else the stored state is shown again. */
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
