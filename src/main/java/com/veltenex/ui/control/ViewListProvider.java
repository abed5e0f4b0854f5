package com.veltenex.ui.control;

import android.view.View;

/**
 * Hands a list its rows by position. getView may return null for a row it dropped.
 */
public interface ViewListProvider
{
    int getCount();

    View getView(int position);
}
