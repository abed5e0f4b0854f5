/*
 * Shows a buzz item from the local database in a dialog: the poster's name, the text, and the
 * comments one per line.
 */
package com.veltenex.manager.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.veltenex.manager.UserInfoManager;

public final class BuzzNavigator {
    public static void showBuzzDetail(Activity activity, long itemId, boolean fromNotification, String clubName, long clubIcon) {
        // The item is read before the null checks; a missing item or activity shows nothing.
        BBBuzzItemInfo item = DatabaseManager.getBuzzItemDao().get(itemId);
        if (activity == null || item == null)
            return;
        // Parses the stored info before the text and comments are read.
        item.parseInfo();
        // A non-null clubName replaces the poster's name; otherwise an uncached user shows its
        // id-only placeholder.
        View view = LayoutInflater.from(activity).inflate(R.layout.bt_buzz_item_detail_view, null);
        ((TextView) view.findViewById(R.id.buzz_detail_name)).setText(clubName != null ? clubName
                : UserInfoManager.getInstance().getUserInfo(item.getUserId()).getDisplayName());
        ((TextView) view.findViewById(R.id.buzz_detail_text)).setText(item.getText());
        StringBuilder comments = new StringBuilder();
        // Each comment becomes "name: text" plus a newline; trim drops the last newline, and with
        // no comments the text is empty.
        for (BBBuzzCommentInfo comment : item.getComments())
            comments.append(comment.getUserInfo().getDisplayName()).append(": ").append(comment.getText()).append('\n');
        ((TextView) view.findViewById(R.id.buzz_detail_comments)).setText(comments.toString().trim());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
    }
}
