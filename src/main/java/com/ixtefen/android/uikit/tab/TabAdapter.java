/*
 * Supplies GTabView's tabs: the count, a header and a content page for each position, and a
 * divider view for each gap between headers.
 */
package com.ixtefen.android.uikit.tab;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;
import com.ixtefen.android.uikit.tab.cell.GBaseTabHeaderView;

public abstract class TabAdapter {
    public abstract int getTabCount();

    public abstract View getDividerView(Context context);

    public abstract GBaseTabHeaderView getHeaderItem(Context context, int position);

    public abstract GBaseTabContentView getContentItem(Context context, int position);
}
