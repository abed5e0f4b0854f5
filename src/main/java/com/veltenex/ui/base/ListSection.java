/*
 * Holds the ViewHost rows that SectionAdapter shows, with their count, view types and ids.
 */
package com.veltenex.ui.base;

public abstract class ListSection {
    public abstract ViewHost getItem(int position);

    public abstract int getCount();

    public abstract int getViewTypeCount();

    public abstract long getItemId(int position);

    public abstract void clear();
}
