package com.veltenex.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A list adapter over one ListSection; each row's host makes its view. */
public abstract class SectionAdapter extends BaseAdapter {
    protected final Context context;
    private boolean notifyOnChange = true;

    public SectionAdapter(Context context) {
        this.context = context;
    }

    protected abstract ListSection _getSection();

    /** As ArrayAdapter's: cleared by callers before a batch of changes, set again by notifyDataSetChanged. */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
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
        return _getSection().getItem(position).getItemViewType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return _getSection().getItem(position).getView(convertView, parent);
    }
}
