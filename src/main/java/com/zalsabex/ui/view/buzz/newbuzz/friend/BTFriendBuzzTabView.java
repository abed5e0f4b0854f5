/*
 * The friends' buzz tab: a timeline view fed by a new BuzzItemTimelineSection and given the friend
 * tab index that BuzzConfigHelper reports.
 */
package com.zalsabex.ui.view.buzz.newbuzz.friend;

import android.content.Context;

import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzTimelineView;
import com.zalsabex.ui.view.buzz.timeline.BuzzItemTimelineSection;

public final class BTFriendBuzzTabView extends BuzzTimelineView {
    public BTFriendBuzzTabView(Context context) {
        super(context, new BuzzItemTimelineSection(), BuzzConfigHelper.getInstance().getFriendBuzzTabIndex());
    }
}
