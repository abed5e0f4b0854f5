/*
 * Stacks the rows that a ViewListProvider hands out, top to bottom, in a vertical LinearLayout
 * that is rebuilt only when refresh() is called.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.veltenex.ui.control.ViewListProvider;

final class PostFailedView extends LinearLayout {
    private final ViewListProvider provider;

    PostFailedView(Context context, ViewListProvider provider) {
        super(context);
        this.provider = provider;
        setOrientation(VERTICAL);
    }

    void refresh() {
        // Clearing first stops rows from piling up across refreshes. Null rows from the provider
        // are skipped, so the child count can be below getCount().
        removeAllViews();
        for (int i = 0; i < provider.getCount(); i++) {
            View row = provider.getView(i);
            if (row != null)
                addView(row);
        }
    }
}
