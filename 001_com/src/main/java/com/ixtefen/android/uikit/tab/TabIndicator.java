package com.ixtefen.android.uikit.tab;

import android.view.View;
import android.widget.FrameLayout;

/** Marks the selected tab in the strip under the headers. */
public abstract class TabIndicator {
    /** Called once the strip has its width; returns the view that marks the tab. */
    public abstract View attachView(FrameLayout container);

    public abstract void onScroll(int page, View me, FrameLayout container, int additionalOffset);
}
