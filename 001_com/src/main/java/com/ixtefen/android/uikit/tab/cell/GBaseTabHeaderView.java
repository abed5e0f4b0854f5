package com.ixtefen.android.uikit.tab.cell;

import android.content.Context;
import android.widget.FrameLayout;

/** A tab's header; a tap on it selects the tab. */
public class GBaseTabHeaderView extends FrameLayout {
    public GBaseTabHeaderView(Context context) {
        super(context);
    }
}
