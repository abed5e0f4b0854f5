package com.zalsabex.ui.view.hive.cell;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsabex.R;
import com.zalsabex.ui.view.home.BTHomeActivity;

/** The hive's buzz header row: opens the buzz tab. */
public class BTHiveBuzzRowItemView extends FrameLayout implements View.OnClickListener {
    public BTHiveBuzzRowItemView(Context context) {
        super(context);
        inflate(context, R.layout.bt_hive_buzz_row, this);
        setOnClickListener(this);
    }

    /** Redraws the row. */
    public void refresh() {
        invalidate();
    }

    @Override
    public void onClick(View view) {
        BTHomeActivity.showBuzzTab(getContext());
    }
}
