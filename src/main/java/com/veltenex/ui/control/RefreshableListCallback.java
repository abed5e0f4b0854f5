/*
 * Single-method callback asking the list's owner to refresh it.
 */
package com.veltenex.ui.control;

public interface RefreshableListCallback {
    void onRefreshRequested();
}
