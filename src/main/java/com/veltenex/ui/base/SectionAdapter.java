/*
 * BaseAdapter that forwards counts, ids, view types and row views to the ListSection from
 * _getSection, fetching that section anew on every call.
 */
package com.veltenex.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionAdapter extends BaseAdapter {
    public SectionAdapter(Context context) {
    }

    protected abstract ListSection _getSection();

    /** Changes are shown only when notifyDataSetChanged is called. */
    public void setNotifyOnChange(boolean notifyOnChange) {
    }

    @Override
    public int getCount() {
        return _getSection().getCount();
    }

    @Override
    public Object getItem(int position) {
        return _getSection().getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return _getSection().getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return _getSection().getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's ViewHost names its type, which must stay below getViewTypeCount for the list
        // to recycle views.
        return _getSection().getItem(position).getItemViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ViewHost inflates a new view unless convertView was made by a host of its own class,
        // and then binds it.
        return _getSection().getItem(position).getView(convertView, parent);
    }
}
