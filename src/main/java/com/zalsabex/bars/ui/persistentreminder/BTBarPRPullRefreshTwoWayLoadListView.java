/*
 * A ListView that acts as its own scroll listener and turns user scrolls reaching either end of
 * the list into load requests of the matching LoadType.
 */
package com.zalsabex.bars.ui.persistentreminder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** Scrolled by the user to its last row or its first, it asks its listener for more. */
public class BTBarPRPullRefreshTwoWayLoadListView extends ListView implements AbsListView.OnScrollListener {
    public enum LoadType {
        REFRESH,
        LOAD_FORWARD,
        LOAD_BACKWARD,
        JUMP_TO
    }

    public enum LoadingStatus {
        IDLE,
        END
    }

    public interface LoadListener {
        void onLoad(LoadType type);
    }

    private LoadListener listener;
    private boolean scrolling;

    public BTBarPRPullRefreshTwoWayLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLoadListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than idle counts as scrolling, so onScroll calls made while idle, such
        // as after a layout, trigger no load.
        scrolling = scrollState != SCROLL_STATE_IDLE;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // A total at or below the header count means there are no data rows, so there is nothing
        // to extend.
        if (listener == null || !scrolling || total <= getHeaderViewsCount())
            return;
        // The bottom check comes first: when every row fits on screen, first is 0 and the last row
        // is visible too, so only LOAD_FORWARD fires.
        if (first + visible >= total)
            listener.onLoad(LoadType.LOAD_FORWARD);
        else if (first == 0)
            listener.onLoad(LoadType.LOAD_BACKWARD);
    }
}
