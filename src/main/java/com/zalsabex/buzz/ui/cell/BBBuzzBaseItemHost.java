/*
 * Binds the row for one feed item. The row shows the poster's name or club name, the text, media
 * tiles when a subclass enables them, a comment button and one row per comment. Each tap or long
 * press fires a channel of `BBUIDLNotificationManager.local` with the payload that channel
 * expects. Subclasses choose the view type and may override `_getText` and `_showsMedia`. The
 * `dirty` flag makes `parseInfo` run once at the first bind after `setData` or `setDirty`.
 */
package com.zalsabex.buzz.ui.cell;

import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBUIDLNotificationManager;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.display.ScreenHelper;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.ui.base.ViewHost;
import com.veltenex.util.ResourceHelper;

import java.util.List;

/** A feed item's row; taps go out as BBUIDLNotificationManager.local notifications. */
public abstract class BBBuzzBaseItemHost extends ViewHost {
    /**
     * Starts true, so the first bind always parses.
     */
    private boolean dirty = true;

    public long getItemId() {
        BBBuzzItemInfo item = (BBBuzzItemInfo) getData();
        // Gives 0 when no data is set. `BTBuzzTimeLineHostSection.getCursorToEndNum` compares this
        // value against the cursor's item id.
        return item == null ? 0L : item.getItemId();
    }

    public void setDirty() {
        dirty = true;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // New data has not been parsed yet, so the next bind must parse it.
        dirty = true;
    }

    /**
     * Does nothing in this class.
     */
    public void setFromSource(int source) {
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bt_buzz_item_base_layout;
    }

    protected String _getText(BBBuzzItemInfo item) {
        return item.getText();
    }

    protected boolean _showsMedia() {
        return false;
    }

    @Override
    protected void _bindView(View view) {
        // The data must be a non-null `BBBuzzItemInfo`, because it is cast here and then
        // dereferenced.
        final BBBuzzItemInfo item = (BBBuzzItemInfo) getData();
        if (dirty) {
            item.parseInfo();
            dirty = false;
        }
        final BBUIDLNotificationManager.Local local = BBUIDLNotificationManager.getInstance().local;
        final long itemId = item.getItemId();
        TextView name = view.findViewById(R.id.buzz_item_name);
        // An item read again from the store after a change has no user info attached.
        BBUserInfo user = item.getUserInfo() != null ? item.getUserInfo() : UserInfoManager.getInstance().getUserInfo(item.getUserId());
        // The club name is used only for a club item whose name is set. Otherwise the user's
        // display name is used, or "" when no user info is found.
        name.setText(item.isFromClub() && item.getClubName() != null ? item.getClubName() : nameOf(user));
        name.setOnClickListener(v -> local.onNavigateToTimeline().fire(Integer.valueOf(item.getUserId())));

        final String text = _getText(item);
        TextView content = view.findViewById(R.id.buzz_item_text);
        content.setText(text);
        content.setOnClickListener(v -> local.onNavigateToItem().fire(Long.valueOf(itemId)));
        content.setOnLongClickListener(v -> {
            // Menu id 1004 is also the copy id in `BTBuzzPopupHelper`. The payload is the text
            // shown, which is the override's string in subclasses that replace `_getText`.
            local.onPopupMenu().fire(new Pair<Integer, Object>(1004, text));
            return true;
        });

        LinearLayout media = view.findViewById(R.id.buzz_item_media);
        // Hosts bind again on reuse, so the tiles from the previous item are removed first. The
        // comment rows below are cleared the same way.
        media.removeAllViews();
        final List<Long> mediaList = item.getReadonlyMediaList();
        // Tiles are 64dp squares, converted to pixels for the layout params.
        int size = ScreenHelper.dpToPx(64);
        // When `_showsMedia` is false the loop adds no tile, even if the item has media.
        for (int i = 0; _showsMedia() && i < mediaList.size(); i++) {
            final int index = i;
            View image = new View(view.getContext());
            image.setBackgroundColor(ResourceHelper.getColor(R.color.buzz_media));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // `setMargins` takes pixels, so these margins do not scale with screen density.
            params.setMargins(0, 8, 8, 0);
            image.setOnClickListener(v -> local.onDisplayPostImage()
                    .fire(new BBUIDLNotificationManager.DLDisplayPostImageInfo(mediaList, index)));
            media.addView(image, params);
        }

        view.findViewById(R.id.buzz_item_comment).setOnClickListener(
                v -> local.onCommentItem().fire(new Pair<Long, Integer>(itemId, bottomOf(v))));

        LinearLayout comments = view.findViewById(R.id.buzz_item_comments);
        comments.removeAllViews();
        for (final BBBuzzCommentInfo comment : item.getComments()) {
            TextView row = new TextView(view.getContext());
            // A reply user id of 0 means the comment is not a reply, so no " @name" is added.
            String to = comment.getReplyUserId() == 0 ? ""
                    : " @" + nameOf(UserInfoManager.getInstance().getUserInfo(comment.getReplyUserId()));
            row.setText(nameOf(comment.getUserInfo()) + to + ": " + comment.getText());
            row.setPadding(0, 4, 0, 4);
            row.setOnClickListener(v -> local.onReplyComment()
                    .fire(new Pair<Long, Integer>(comment.getCommentId(), bottomOf(v))));
            row.setOnLongClickListener(v -> {
                // Menu id 1005 carries the comment object itself, not its text.
                local.onPopupMenu().fire(new Pair<Integer, Object>(1005, comment));
                return true;
            });
            comments.addView(row);
        }
    }

    private static String nameOf(BBUserInfo user) {
        return user == null ? "" : user.getDisplayName();
    }

    /**
     * Example: a view whose top is at screen y=300 with height 48 gives 348, which is its bottom
     * edge.
     */
    private static int bottomOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }
}
