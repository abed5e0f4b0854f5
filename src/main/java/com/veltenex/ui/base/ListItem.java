/*
 * A list row: builds its view, binds data to it, reports its view type.
 */
package com.veltenex.ui.base;

import android.content.Context;
import android.view.View;

public interface ListItem {
    View createUI(Context context);

    void onBindData(View view);

    int getItemViewType();
}
