package com.veltenex.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One row of a list section. A recycled view is taken only when a host of the same class made it. */
public abstract class ViewHost {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public abstract int getItemViewType();

    protected abstract int _getLayoutId();

    protected void _bindView(View view) {
    }

    public View getView(View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null || view.getTag() != getClass()) {
            view = LayoutInflater.from(parent.getContext()).inflate(_getLayoutId(), parent, false);
            view.setTag(getClass());
        }
        _bindView(view);
        return view;
    }

    public void onDestroy() {
    }
}
