/*
 * Row under view type 11 that states the nearby time window in whole hours.
 */
package com.zalsabex.buzz.ui.cell;

import android.view.View;
import android.widget.TextView;

import com.zalsabex.R;
import com.veltenex.manager.SettingsManager;
import com.veltenex.ui.base.ViewHost;
import com.veltenex.util.ResourceHelper;

public class BBBuzzTimeWindowItemHost extends ViewHost {
    @Override
    public int getItemViewType() {
        return 11;
    }

    @Override
    protected int _getLayoutId() {
        return R.layout.bb_dl_timewindow_item_view;
    }

    @Override
    protected void _bindView(View view) {
        // Integer division truncates: 5400 seconds gives 1 hour, and any window under 3600 gives
        // 0. The cast requires the layout's root view to be a `TextView`.
        int hours = SettingsManager.getInstance().getNeighbourTimeWindow() / 3600;
        ((TextView) view).setText(String.format(ResourceHelper.getString(R.string.buzz_time_window), hours));
    }
}
