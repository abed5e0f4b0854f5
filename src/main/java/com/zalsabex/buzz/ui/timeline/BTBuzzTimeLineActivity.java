/*
 * Lists one user's stored items. `showTimeLine` starts the activity with the user id. `onCreate`
 * sets the title to that user's name, reads every stored item of the user from
 * `BBBuzzItemManager`, passes their ids to a `BuzzItemTimelineSection`, and shows that section
 * through a `SectionAdapter` on a plain `ListView`. The comment popup and the `COMMENT_DIRTY`
 * listener are attached in `onResume` and detached in `onPause`, so comment answers update rows
 * only while the screen is in the foreground.
 */
package com.zalsabex.buzz.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzCommentPopup;
import com.zalsabex.ui.view.buzz.timeline.BuzzItemTimelineSection;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.EventBus;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.ui.base.ListSection;
import com.veltenex.ui.base.SectionAdapter;
import com.veltenex.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/** One user's stored items, newest first; their rows answer taps as on the feed. */
public class BTBuzzTimeLineActivity extends Activity {
    /**
     * Intent key for the user id. When it is missing, `onCreate` reads 0.
     */
    static final String EXTRA_USER_ID = "user_id";
    private BuzzCommentPopup commentPopup;
    private final BuzzItemTimelineSection section = new BuzzItemTimelineSection();
    private SectionAdapter adapter;
    /** As on the feed: a comment's answer marks its item dirty and the list redraws. */
    private final BTEventCallback commentDirtyListener = new BTEventListener() {
        @Override
        public void onEvent(BuzzDataReadyEvent event) {
            // The event data must be a `BBBuzzCommentInfo`. A null event, null data, or a comment
            // without an item is ignored.
            BBBuzzItemInfo item = event == null || event.data == null ? null : ((BBBuzzCommentInfo) event.data).getItemInfo();
            if (item == null)
                return;
            // Marks the item dirty before notifying, so its row parses the item again when it
            // rebinds.
            section.setSpecificItemDirty(item.getItemId());
            adapter.notifyDataSetChanged();
        }
    };

    public static void showTimeLine(Context context, int userId) {
        Intent intent = new Intent(context, BTBuzzTimeLineActivity.class).putExtra(EXTRA_USER_ID, userId);
        // Starting an activity from a context that is not an Activity needs
        // `FLAG_ACTIVITY_NEW_TASK`.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
        setTitle(String.format(ResourceHelper.getString(R.string.buzz_user_items),
                UserInfoManager.getInstance().getUserInfo(userId).getDisplayName()));
        List<Long> itemIds = new ArrayList<Long>();
        // The ids keep the order returned by `load`. `Integer.MAX_VALUE` is passed as the third
        // argument.
        for (BBBuzzItemInfo item : BBBuzzItemManager.getInstance().load(userId, 0L, Integer.MAX_VALUE))
            itemIds.add(item.getItemId());
        section.loadItemsByIdList(itemIds);
        ListView listView = new ListView(this);
        // The adapter always serves this activity's single section.
        adapter = new SectionAdapter(this) {
            @Override
            protected ListSection _getSection() {
                return section;
            }
        };
        listView.setAdapter(adapter);
        setContentView(listView);
        // Created after `setContentView`, because it is built on the list view that is now on
        // screen.
        commentPopup = new BuzzCommentPopup(listView, listView, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with `free` in `onPause`, so the popup is attached only while the activity is
        // resumed.
        commentPopup.install();
        EventBus.register(BuzzEvents.COMMENT_DIRTY, commentDirtyListener, BusType.NETWORK_BUS);
    }

    @Override
    protected void onPause() {
        commentPopup.free();
        EventBus.unregister(BuzzEvents.COMMENT_DIRTY, commentDirtyListener, BusType.NETWORK_BUS);
        // `super.onPause` runs last, after the popup is freed and the listener is removed.
        super.onPause();
    }
}
