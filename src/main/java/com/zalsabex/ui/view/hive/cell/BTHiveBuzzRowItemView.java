/*
 * A tappable hive row inflated from its layout. A tap anywhere on it opens the home screen on the
 * buzz tab.
 */
package com.zalsabex.ui.view.hive.cell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsabex.R;
import com.zalsabex.ui.view.home.BTHomeActivity;

public class BTHiveBuzzRowItemView extends FrameLayout implements View.OnClickListener {
    public BTHiveBuzzRowItemView(Context context) {
        super(context);
        inflate(context, R.layout.bt_hive_buzz_row, this);
        setOnClickListener(this);
    }

    public void refresh() {
        // Only redraws: the row binds no data, so there is nothing to reload.
        invalidate();
    }

    @Override
    public void onClick(View view) {
        BTHomeActivity.showBuzzTab(getContext());
    }
}
