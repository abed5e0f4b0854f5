/*
 * A hive row for forums. It shows the bar-notification badge count and the latest bar
 * notification, both read again from BadgeManager and the local database on every refresh().
 */
package com.zalsabex.ui.view.hive.cell;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.bars.manager.BTBarNotificationManager;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.bean.DBBarInfo;
import com.zalsabex.bars.orm.bean.DBBarNotification;
import com.veltenex.manager.BadgeManager;

public class BTHiveForumRowItemView extends FrameLayout {
    private final TextView badge;
    private final TextView notification;

    public BTHiveForumRowItemView(Context context) {
        super(context);
        inflate(context, R.layout.bt_hive_forum_row, this);
        badge = (TextView) findViewById(R.id.hive_forum_badge);
        notification = (TextView) findViewById(R.id.hive_forum_notification);
    }

    public void refresh(boolean animated) {
        int count = BadgeManager.getInstance().getCount(BTBarNotificationManager.BADGE_KEY);
        badge.setText(String.valueOf(count));
        // A count of 0 or below hides the badge instead of showing a zero.
        badge.setVisibility(count > 0 ? VISIBLE : GONE);

        DatabaseManager manager = DatabaseManager.getInstance();
        DBBarNotification latest = manager.getBarNotificationDao().getLatest();
        // A missing notification and null content both become empty text.
        String text = latest == null || latest.getContent() == null ? "" : latest.getContent();
        DBBarInfo bar = latest == null ? null : manager.getBarInfoDao().get(latest.getBarId());
        // With a known bar and non-empty text, the bar name is prefixed, as in "Cats: new reply".
        // Otherwise the text is shown alone.
        notification.setText(bar == null || text.isEmpty() ? text : bar.getName() + ": " + text);
        // Empty text hides the line instead of leaving a blank gap.
        notification.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }
}
