/*
 * Opens the posts screen for one thread. launch packs the thread id and source into the intent,
 * the UI build step turns them into a BTBarPostsView, and onDestroy undoes that view's event
 * registration.
 */
package com.zalsabex.bars.ui.posts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsabex.bars.util.BarConst;
import com.veltenex.ui.base.BBBaseActionActivity;

public class BTBarPostsActivity extends BBBaseActionActivity {
    static final String EXTRA_THREAD_ID = "threadid";
    static final String EXTRA_SOURCE = "source";
    BTBarPostsView postsView;

    public static void launch(Context context, long threadId, int source) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_THREAD_ID, threadId).putExtra(EXTRA_SOURCE, source).setClass(context, BTBarPostsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void _onUIBuild(Bundle bundle) {
        super._onUIBuild(bundle);
        // A missing thread id reads as 0, and a missing source reads as SOURCE_HIVE.
        postsView = new BTBarPostsView(this, getIntent().getLongExtra(EXTRA_THREAD_ID, 0),
                getIntent().getIntExtra(EXTRA_SOURCE, BarConst.Source.SOURCE_HIVE));
        setContentView(postsView);
        // Called after setContentView; it registers the view's event callbacks and starts the
        // first load.
        postsView.onInstallBBNotification();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before _onUIBuild has created the view.
        if (postsView != null)
            postsView.onFreeBBNotification();
        super.onDestroy();
    }
}
