/*
 * Loads another batch of chat history into a BBRefreshableChatListView, then re-selects a row and
 * hides the loading view. It records on both the list and its loader whether no more history is
 * expected, and finally marks the refresh done.
 */
package com.veltenex.ui.control;

import android.view.View;

final class ChatListRefreshRunnable implements Runnable
{
    final BBRefreshableChatListView list;
    
    ChatListRefreshRunnable(BBRefreshableChatListView list)
    {
        this.list = list;
    }
    
    @Override
    public final void run()
    {
        int before = this.list.getCount();
        boolean hasMore = this.list.historyLoader.loadMore();
        int after = this.list.getCount();
        // The end counts as reached when fewer rows arrived than expected: fewer than 10 if
        // loadMore returned true, otherwise fewer than 14. For example, 8 new rows after a true
        // result gives true.
        this.list.reachedEnd = hasMore ? (after - before < 10) : (after - before < 14);
        // The selection index is the number of new rows plus 2, so 12 new rows select position 14
        // at topOffset.
        this.list.setSelectionFromTop(after - before + 2, this.list.topOffset);
        this.list.loadingView.setVisibility(View.GONE);
        this.list.historyLoader.setReachedEnd(this.list.reachedEnd);
        BBRefreshableChatListView.setRefreshDone(this.list, true);
    }
}
