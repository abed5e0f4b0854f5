package com.zalsabex.buzz.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzCommentPopup;
import com.zalsabex.ui.view.buzz.timeline.BuzzItemTimelineSection;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.ui.base.ListSection;
import com.veltenex.ui.base.SectionAdapter;
import com.veltenex.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/** One user's stored items, newest first; their rows answer taps as on the feed. */
public class BTBuzzTimeLineActivity extends Activity {
    static final String EXTRA_USER_ID = "user_id";
    private BuzzCommentPopup commentPopup;

    public static void showTimeLine(Context context, int userId) {
        Intent intent = new Intent(context, BTBuzzTimeLineActivity.class).putExtra(EXTRA_USER_ID, userId);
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
        final BuzzItemTimelineSection section = new BuzzItemTimelineSection();
        List<Long> itemIds = new ArrayList<Long>();
        for (BBBuzzItemInfo item : BBBuzzItemManager.getInstance().load(userId, 0L, Integer.MAX_VALUE))
            itemIds.add(item.getItemId());
        section.loadItemsByIdList(itemIds);
        ListView listView = new ListView(this);
        listView.setAdapter(new SectionAdapter(this) {
            @Override
            protected ListSection _getSection() {
                return section;
            }
        });
        setContentView(listView);
        commentPopup = new BuzzCommentPopup(listView, listView, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        commentPopup.install();
    }

    @Override
    protected void onPause() {
        commentPopup.free();
        super.onPause();
    }
}
