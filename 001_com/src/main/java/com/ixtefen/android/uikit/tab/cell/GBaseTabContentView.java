package com.ixtefen.android.uikit.tab.cell;

import android.content.Context;
import android.widget.FrameLayout;

/** A tab's content; only the selected tab's content is visible. */
public class GBaseTabContentView extends FrameLayout {
    public GBaseTabContentView(Context context) {
        super(context);
    }

    public void onTabShown() {
    }

    public void onTabHidden() {
    }
}
