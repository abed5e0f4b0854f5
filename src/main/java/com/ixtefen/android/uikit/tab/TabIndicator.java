package com.ixtefen.android.uikit.tab;

import android.view.View;
import android.widget.FrameLayout;

public abstract class TabIndicator {
    /** Called once the strip has its width. */
    public abstract View attachView(FrameLayout container);

    public abstract void onScroll(int page, View me, FrameLayout container, int additionalOffset);
}
