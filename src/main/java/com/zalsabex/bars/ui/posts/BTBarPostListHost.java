/*
 * Adapter over the posts view's mPostList that also owns the long-press menu. A long press records
 * the pressed post and builds a menu from its floor and author. onMenuItemClick then passes the
 * chosen item, identified by its string resource, to one of the view's request methods.
 */
package com.zalsabex.bars.ui.posts;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarPostInfo;
import com.veltenex.manager.AccountManager;

/** The list's rows and their long-press menu; the first floor stands for the thread. */
final class BTBarPostListHost extends BaseAdapter implements AdapterView.OnItemLongClickListener, PopupMenu.OnMenuItemClickListener {
    private final BTBarPostsView postsView;
    private BTBarPostInfo menuPost;

    BTBarPostListHost(BTBarPostsView postsView) {
        this.postsView = postsView;
    }

    void bindData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return postsView.mPostList.size();
    }

    @Override
    public BTBarPostInfo getItem(int position) {
        return postsView.mPostList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getPostId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the item layout otherwise; both
        // text fields are set on every call, so a recycled row keeps no stale text.
        View row = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.bt_bar_post_content_base_item, null);
        BTBarPostInfo post = getItem(position);
        ((TextView) row.findViewById(R.id.bt_bar_post_floor)).setText(
                row.getResources().getString(R.string.bt_bar_post_floor_author, post.getFloorNum(), post.getAuthorName()));
        ((TextView) row.findViewById(R.id.bt_bar_post_content)).setText(post.getContent());
        return row;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, while mPostList does not; a header gives a negative
        // index, and a position past the data shows no menu.
        int index = position - postsView.mListView.getHeaderViewsCount();
        if (index < 0 || index >= getCount())
            return false;
        // Kept for onMenuItemClick, which runs after this method has returned.
        menuPost = getItem(index);
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        if (menuPost.getFloorNum() == 1) {
            add(menu, R.string.bt_bar_post_sticky);
            add(menu, R.string.bt_bar_post_full_sticky);
            add(menu, R.string.bt_bar_post_delete_thread);
        } else {
            // A reply by the signed-in user offers the comment-delete item, and a reply by anyone
            // else offers the plain delete; the flag passed to requestDeletePost tells the two
            // apart.
            add(menu, menuPost.getAuthorId() == AccountManager.getMyUserId() ? R.string.bt_bar_post_delete_comment : R.string.bt_bar_post_delete);
        }
        add(menu, R.string.bt_bar_post_report);
        menu.setOnMenuItemClickListener(this);
        menu.show();
        return true;
    }

    private static void add(PopupMenu menu, int stringId) {
        // The string id serves as both the item id and the title, so onMenuItemClick can compare
        // items with the same resource constants.
        menu.getMenu().add(0, stringId, 0, stringId);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any id not matched by the earlier branches, which here is only the report item, reports
        // the pressed post.
        int action = item.getItemId();
        if (action == R.string.bt_bar_post_sticky || action == R.string.bt_bar_post_full_sticky)
            postsView.requestThreadFlag(action == R.string.bt_bar_post_full_sticky);
        else if (action == R.string.bt_bar_post_delete_thread)
            postsView.requestDeleteThread();
        else if (action == R.string.bt_bar_post_delete || action == R.string.bt_bar_post_delete_comment)
            postsView.requestDeletePost(menuPost.getPostId(), action == R.string.bt_bar_post_delete_comment);
        else
            postsView.requestReport(menuPost.getPostId());
        return true;
    }
}
