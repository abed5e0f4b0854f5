/*
 * ListView that, when its top row comes into view, shows a spinner header and posts a
 * ChatListRefreshRunnable. refreshDone lets only one load run at a time and is reopened through
 * setRefreshDone, which also stops the spinner; while reachedEnd is true, no load starts.
 */
package com.veltenex.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/** Chat list that loads older rows from its HistoryLoader when its first row shows. */
public class BBRefreshableChatListView extends ListView implements AbsListView.OnScrollListener
{
    public interface HistoryLoader
    {
        boolean loadMore();

        void setReachedEnd(boolean reachedEnd);
    }

    HistoryLoader historyLoader;
    boolean reachedEnd;
    /**
     * Pixel top of the first visible child when a load begins, or 0 if no child was showing.
     */
    int topOffset;
    View loadingView;
    private boolean refreshDone = true;

    public BBRefreshableChatListView(Context context)
    {
        this(context, null);
    }

    public BBRefreshableChatListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The spinner sits in a frame so that the header takes no room while it is gone.
        FrameLayout header = new FrameLayout(context);
        this.loadingView = new BBProgressView(context);
        this.loadingView.setVisibility(View.GONE);
        header.addView(this.loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Position 0 is this non-selectable header, so firstVisibleItem 0 means the spinner row is
        // in view.
        addHeaderView(header, null, false);
        setOnScrollListener(this);
    }

    public final void setHistoryLoader(HistoryLoader loader)
    {
        this.historyLoader = loader;
        // A new loader starts with loads allowed again.
        this.reachedEnd = false;
    }

    static void setRefreshDone(BBRefreshableChatListView list, boolean done)
    {
        list.refreshDone = done;
        if (done)
        {
            list.loadingView.clearAnimation();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This fires on every scroll callback while at the top, so refreshDone is cleared first to
        // block repeats until setRefreshDone(list, true).
        if (firstVisibleItem == 0 && this.refreshDone && !this.reachedEnd && this.historyLoader != null)
        {
            this.refreshDone = false;
            View first = getChildAt(0);
            this.topOffset = first == null ? 0 : first.getTop();
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.startAnimation(BBProgressView.spin(new ChatListStepInterpolator(this)));
            // Posted rather than run here, so the load runs later on the UI thread, outside this
            // scroll callback.
            post(new ChatListRefreshRunnable(this));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }
}
