/*
 * onTabChanged gets the previous index, which is -1 before any tab was selected.
 */
package com.ixtefen.android.uikit.tab;

public interface TabChangeListener {
    void onPageScrollStateChanged(int state);

    void onTabChanged(int oldIndex, int newIndex);
}
