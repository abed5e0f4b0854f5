/*
 * The nearby buzz tab: a timeline view fed by a new NearbyBuzzSection and given the nearby tab
 * index that BuzzConfigHelper reports.
 */
package com.zalsabex.ui.view.buzz.newbuzz.nearby;

import android.content.Context;

import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.zalsabex.ui.view.buzz.newbuzz.BuzzTimelineView;
import com.zalsabex.ui.view.buzz.newbuzz.NearbyBuzzSection;

public final class BTNearbyBuzzTabView extends BuzzTimelineView {
    public BTNearbyBuzzTabView(Context context) {
        super(context, new NearbyBuzzSection(), BuzzConfigHelper.getInstance().getNearbyBuzzTabIndex());
    }
}
