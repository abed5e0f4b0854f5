/*
 * Runnable that shows a deleted-warning box on the activity of the posts view, which it reaches
 * through its DeletedThreadWarningSubscriber parent.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.ui.widgets.BTBarDeletedWarningBox;

class DeletedThreadWarningRunnable implements Runnable {
    final DeletedThreadWarningSubscriber parent;
    
    DeletedThreadWarningRunnable(DeletedThreadWarningSubscriber subscriber) {
        parent = subscriber;
    }
    
    @Override
    public void run() {
        // A new box is built on each run.
        new BTBarDeletedWarningBox(parent.postsView.getActivity(),
                        18, false).show();
    }
}
