/*
 * Base for tab pages. GTabView calls onTabShown and onTabHidden as the selection changes, and both
 * do nothing here.
 */
package com.ixtefen.android.uikit.tab.cell;

import android.content.Context;
import android.widget.FrameLayout;

public class GBaseTabContentView extends FrameLayout {
    public GBaseTabContentView(Context context) {
        super(context);
    }

    public void onTabShown() {
    }

    public void onTabHidden() {
    }
}
