/*
 * Base type for tab headers; it adds nothing to FrameLayout.
 */
package com.ixtefen.android.uikit.tab.cell;

import android.content.Context;
import android.widget.FrameLayout;

public class GBaseTabHeaderView extends FrameLayout {
    public GBaseTabHeaderView(Context context) {
        super(context);
    }
}
