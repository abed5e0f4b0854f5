/*
 * Scroll-driven loading for one timeline. Touch over-scroll and the scroll position are passed to
 * BuzzTimelineView, which owns the requests and calls finishRefresh when a refresh ends.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

/** Pulling past the top refreshes the tab; reaching the last row loads more. */
final class BuzzListView extends ListView implements AbsListView.OnScrollListener {
    private final BuzzTimelineView owner;
    private boolean refreshing;

    BuzzListView(Context context, BuzzTimelineView owner) {
        super(context);
        this.owner = owner;
        setOnScrollListener(this);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
            int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A negative deltaY is a drag toward the top; the local flag and owner.loading together
        // block a second refresh until finishRefresh runs.
        if (isTouchEvent && deltaY < 0 && !refreshing && !owner.loading) {
            refreshing = true;
            owner.refresh();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }

    void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // totalItemCount includes the header and footer rows, so the footer coming into view
        // triggers loadMore, and loadMore's own checks drop repeated calls.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
            owner.loadMore();
    }
}
