package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.ui.widgets.BTBarDeletedWarningBox;

class BTBarPostsView$30$1 implements Runnable {
    final BTBarPostsView$30 parent;
    
    BTBarPostsView$30$1(BTBarPostsView$30 o) {
        parent = o;
    }
    
    @Override
    public void run() {
        // The warning box is built on the host activity and shown at once.
        new BTBarDeletedWarningBox(parent.postsView.getActivity(),
                        18, false).show();
    }
}
