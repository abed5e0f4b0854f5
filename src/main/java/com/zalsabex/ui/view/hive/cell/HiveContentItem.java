/*
 * A list item for one forum thread. It inflates its row from a layout, binds the title, the first
 * post as a summary, and a line with the bar name and like count from the local database, and
 * opens the thread's posts screen on tap. Subclasses swap the layout through getLayoutId() and
 * pair it with their own getItemViewType().
 */
package com.zalsabex.ui.view.hive.cell;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarInfo;
import com.zalsabex.bars.orm.bean.DBBarPostInfo;
import com.zalsabex.bars.ui.posts.BTBarPostsActivity;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.ui.base.ListItem;
import com.veltenex.util.ResourceHelper;

public class HiveContentItem implements ListItem, View.OnClickListener {
    protected final BTBarThreadInfo threadInfo;

    public HiveContentItem(BTBarThreadInfo threadInfo) {
        this.threadInfo = threadInfo;
    }

    /**
     * Subclasses override this to use another layout. createUI inflates it with no parent, so the
     * root's layout_ attributes are not applied.
     */
    protected int getLayoutId() {
        return R.layout.bt_bar_thread_single_image;
    }

    @Override
    public View createUI(Context context) {
        return View.inflate(context, getLayoutId(), null);
    }

    @Override
    public void onBindData(View view) {
        // The row shows the store as it is now: first posts and bars may have arrived since the list was built.
        threadInfo.forceReload();
        DatabaseManager manager = DatabaseManager.getInstance();
        // These lookups run after forceReload, so the first-post and bar ids are current. Either
        // record may be absent, and the summary and bar name then fall back to empty text.
        DBBarPostInfo firstPost = manager.getBarPostInfoDao().get(threadInfo.getFirstPostId());
        DBBarInfo bar = manager.getBarInfoDao().get(threadInfo.getBarId());
        ((TextView) view.findViewById(R.id.hive_thread_title)).setText(threadInfo.getTitle());
        ((TextView) view.findViewById(R.id.hive_thread_summary)).setText(firstPost == null ? "" : firstPost.getContent());
        ((TextView) view.findViewById(R.id.hive_thread_info)).setText(String.format(
                ResourceHelper.getString(R.string.hive_thread_likes), bar == null ? "" : bar.getName(), threadInfo.getLikeCount()));
        // The item itself is the click listener, so a view that is bound again opens whichever
        // thread was bound last.
        view.setOnClickListener(this);
    }

    @Override
    public int getItemViewType() {
        // Type 0 marks the single-image layout. The multi-image subclass returns 1 so the two
        // kinds of row are not swapped.
        return 0;
    }

    @Override
    public void onClick(View view) {
        // Opens this thread's posts screen, tagged with the thread-banner source.
        BTBarPostsActivity.launch(view.getContext(), threadInfo.getThreadId(), BarConst.Source.SOURCE_SHOW_THREAD_BANNER);
    }
}
