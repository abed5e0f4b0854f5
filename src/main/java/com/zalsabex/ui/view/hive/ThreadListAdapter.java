/*
 * Backs the hive list's thread rows with ListItem objects that BTHiveView fills; each item creates
 * its own view when none is recycled and binds its data into it.
 */
package com.zalsabex.ui.view.hive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltenex.ui.base.ListItem;

import java.util.ArrayList;
import java.util.List;

final class ThreadListAdapter extends BaseAdapter {
    List<ListItem> items = new ArrayList<ListItem>();
    final BTHiveView hiveView;

    ThreadListAdapter(BTHiveView hiveView) {
        this.hiveView = hiveView;
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int i) {
        return 0L;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ListItem item = items.get(position);
        // A recycled view is reused as given, and ListView hands back only one of the same item
        // view type, so items must report type 0 or 1 to fit the count of 2 below.
        if (view == null)
            view = item.createUI(viewGroup.getContext());
        item.onBindData(view);
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }
}
