package com.veltenex.ui.base;

import android.content.Context;
import android.view.View;

/** A row model of a list: builds its view once, binds its data to a (recycled) view of its type. */
public interface ListItem {
    View createUI(Context context);

    void onBindData(View view);

    int getItemViewType();
}
