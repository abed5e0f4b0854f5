/*
 * One feed tab of the buzz home: either the friends' feed or a nearby feed, chosen by whether its
 * section is a BuzzItemTimelineSection. It holds a list with a failed-posts header and a load-more
 * footer. It registers network-bus listeners while installed, and installs the comment popup only
 * while both installed and shown. A refresh goes through requestFirstPage, and for the friends'
 * feed the first refresh lists stored items on the background loop before that. onLoadDone and
 * onRefreshDone clear the loading state and tell the host BTBuzzView. Nearby paging walks
 * NearbyBuzzList batches before asking the section for another page.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineHostSection;
import com.zalsabex.ui.view.buzz.BTBuzzView;
import com.zalsabex.ui.view.buzz.timeline.BuzzItemTimelineSection;
import com.zalsabex.ui.view.home.BTHomeTabView;
import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.types.BuzzIdListEvent;
import com.veltenex.loop.BackgroundLoop;
import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.base.ViewHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The friends' feed lists the stored items (finding the failed posts) before asking for the newest ids. */
public class BuzzTimelineView extends GBaseTabContentView {
    final Map<String, RequestOptions> pendingRequests = new HashMap<String, RequestOptions>();
    RequestOptions pendingRequestId;
    /**
     * Replaced by a new RequestOptions for every first-page and next-page request, and
     * pendingRequestId points at the same object.
     */
    RequestOptions currentRequest = new RequestOptions();
    List<Long> itemIds;
    final BTBuzzTimeLineHostSection timelineSection;
    final BuzzListAdapter listAdapter;
    final LoadMoreFooter loadMoreFooter;
    final BuzzListView refreshView;
    /**
     * Passed to loadOlderItems during the stored listing, and shown through postFailedView.
     */
    final List<Long> postFailedIds = new ArrayList<Long>();
    final PostFailedView postFailedView;
    boolean hasHeader;
    View headerView;
    final BuzzCommentPopup commentPopup;
    final int sourceIndex;
    /**
     * loading covers a full refresh and loadingMore covers a next page; loadMore does nothing
     * while either is set.
     */
    boolean loading;
    boolean loadingMore;
    /**
     * Set after the first stored listing finishes, so later friends' refreshes go straight to
     * requestFirstPage.
     */
    private boolean storedItemsListed;
    private boolean installed;
    private boolean shown;

    private final BTEventCallback dailyIdListListener = new DailyIdListListener(this);
    private final BTEventCallback authRefreshListener = new AuthRefreshListener(this);
    private final BTEventCallback refreshMatchListener = new BuzzRefreshMatchListener(this);
    private final BTEventCallback itemDirtyListener = new BuzzItemDirtyListener(this);
    private final BTEventCallback commentDirtyListener = new CommentItemDirtyListener(this);
    private final BTEventCallback postedCommentListener = new PostedCommentListener(this);
    private final BTEventCallback nearbyClubBuzzListener = new NearbyClubBuzzListener(this);
    private final BTEventCallback refreshAllListener = new BuzzRefreshAllListener(this);
    /** Nearby: loads the current batch once its contents are stored, or at once when there is none. */
    private final BTEventCallback nearbyBatchLoader = event -> {
        // An id-list event with an error or no ids loads at once, since there are no contents to
        // wait for; any other event loads only when its data is a List.
        boolean noIds = event instanceof BuzzIdListEvent
                && (((BuzzIdListEvent) event).hasError() || ((BuzzIdListEvent) event).idList.isEmpty());
        if (noIds || event.data instanceof List)
            loadBatch();
    };

    public BuzzTimelineView(Context context, BTBuzzTimeLineHostSection section, int sourceIndex) {
        super(context);
        this.timelineSection = section;
        this.sourceIndex = sourceIndex;
        refreshView = new BuzzListView(context, this);
        postFailedView = new PostFailedView(context, new PostFailedAdapter(this));
        loadMoreFooter = new LoadMoreFooter(context);
        // Passing false makes the header and footer rows unselectable, and on older Android
        // versions headers must be added before setAdapter.
        refreshView.addHeaderView(postFailedView, null, false);
        refreshView.addFooterView(loadMoreFooter, null, false);
        listAdapter = new BuzzListAdapter(this, context);
        refreshView.setAdapter(listAdapter);
        addView(refreshView);
        // The popup is built last, because it needs refreshView to exist.
        commentPopup = new BuzzCommentPopup(this, refreshView, sourceIndex);
    }

    private boolean isNearby() {
        // Any section that is not a BuzzItemTimelineSection counts as nearby, and the nearby-only
        // code casts it to NearbyBuzzSection.
        return !(timelineSection instanceof BuzzItemTimelineSection);
    }

    public void install() {
        installed = true;
        listen(true);
        // The popup installs here only if the tab is already shown; onTabShown handles the other
        // order.
        if (shown)
            commentPopup.install();
    }

    public void free() {
        installed = false;
        listen(false);
        commentPopup.free();
    }

    /** The last three are the nearby tab's own. */
    private void listen(boolean on) {
        // names and callbacks are paired by index: NEARBY_IDS and ITEMS_READY each appear twice so
        // they reach two handlers, and nearbyBatchLoader listens on both.
        String[] names = {BuzzEvents.ID_LIST, BuzzEvents.ITEMS_READY, BuzzEvents.CONTENTS, BuzzEvents.ITEM_DIRTY,
                BuzzEvents.COMMENT_DIRTY, BuzzEvents.ITEM_POSTED, BuzzEvents.NEARBY_IDS, BuzzEvents.NEARBY_IDS,
                BuzzEvents.ITEMS_READY};
        BTEventCallback[] callbacks = {dailyIdListListener, authRefreshListener, refreshMatchListener, itemDirtyListener,
                commentDirtyListener, postedCommentListener, nearbyClubBuzzListener, nearbyBatchLoader, nearbyBatchLoader};
        // The friends' feed stops three short, so with nine names it registers indexes 0 to 5.
        for (int i = 0; i < (isNearby() ? names.length : names.length - 3); i++) {
            if (on)
                EventBus.register(names[i], callbacks[i], BusType.NETWORK_BUS);
            else
                EventBus.unregister(names[i], callbacks[i], BusType.NETWORK_BUS);
        }
        // The data-ready event on the UI bus differs per feed, and only the matching one drives
        // refreshAllListener.
        String dataReady = isNearby() ? BuzzEvents.NEARBY_BUZZ_DATA_READY : BuzzEvents.FRIEND_BUZZ_DATA_READY;
        if (on)
            EventBus.register(dataReady, refreshAllListener, BusType.UI_BUS);
        else
            EventBus.unregister(dataReady, refreshAllListener, BusType.UI_BUS);
    }

    @Override
    public void onTabShown() {
        shown = true;
        // Blocked authors are pruned each time the tab appears, which catches blocks made while
        // the tab was hidden.
        removeBlockedItems();
        if (installed)
            commentPopup.install();
    }

    @Override
    public void onTabHidden() {
        shown = false;
        // Hidden tabs free their popup, so they stop handling row taps and close any open box.
        commentPopup.free();
    }

    public void refresh() {
        loading = true;
        // The old id list and the pending request map are dropped before anything new is
        // requested.
        itemIds = null;
        pendingRequests.clear();
        if (isNearby() || storedItemsListed) {
            requestFirstPage();
            return;
        }
        // First friends' refresh: the stored items are listed on the background loop, then
        // LoadFinishRunnable is posted to the task loop to continue there.
        BackgroundLoop.getInstance().post(() -> {
            ((BuzzItemTimelineSection) timelineSection).loadOlderItems(postFailedIds, 0);
            TaskLoop.getInstance().post(new LoadFinishRunnable(this));
        });
    }

    private void requestFirstPage() {
        pendingRequestId = currentRequest = new RequestOptions();
        // If the nearby section does not start a request, location-off is shown and the refresh is
        // finished here, because no answer is on its way.
        if (!timelineSection.requestNew(pendingRequestId) && isNearby()) {
            ((NearbyBuzzSection) timelineSection).showLocationOff(0);
            reloadAdapter(this);
            onRefreshDone(this);
        }
    }

    void loadMore() {
        // Returns early while any load runs, at the section's end, or when it is empty, so
        // repeated onScroll calls start only one page.
        if (loading || loadingMore || timelineSection.isEnd() || timelineSection.isEmpty)
            return;
        loadingMore = true;
        loadMoreFooter.show();
        // Nearby first walks the stored batches; the section is asked for another page only when
        // nextBatch returns false.
        if (isNearby() && NearbyBuzzList.getInstance().nextBatch()) {
            loadBatch();
            return;
        }
        pendingRequestId = currentRequest = new RequestOptions();
        if (!timelineSection.requestNextWithoutCheckTheEnd(pendingRequestId))
            updateFooter();
    }

    private void loadBatch() {
        BackgroundLoop.getInstance().post(new NearbyBatchLoadRunnable(this));
        // The finish step is queued behind the batch load on the background loop, and from there
        // it is handed to the task loop.
        BackgroundLoop.getInstance().post(() -> TaskLoop.getInstance().post(new LoadFinishRunnable(this)));
    }

    void removeBlockedItems() {
        // Collects each blocked author once, so three rows by one blocked user give a single id.
        List<Integer> userIds = new ArrayList<Integer>();
        for (ViewHost host : timelineSection.m_itemHosts) {
            if (host instanceof BBBuzzBaseItemHost && host.getData() != null) {
                int userId = ((BBBuzzItemInfo) host.getData()).getUserId();
                if (FriendManager.getInstance().isBlocked(userId) && !userIds.contains(userId))
                    userIds.add(userId);
            }
        }
        if (userIds.isEmpty())
            return;
        // The nearby section removes one user at a time, while the friends' section takes the
        // whole list in one call.
        if (isNearby()) {
            for (int userId : userIds)
                ((NearbyBuzzSection) timelineSection).removeItemsByUserId(userId);
        } else {
            ((BuzzItemTimelineSection) timelineSection).removeItemsByUserIds(userIds);
        }
        if (timelineSection.m_itemHosts.isEmpty())
            showEmpty();
        reloadAdapter(this);
    }

    BTHomeTabView _getHostView() {
        ViewParent parent = getParent();
        // Walks up the parents to the nearest BTHomeTabView, and returns null when the view is
        // detached or not inside one.
        while (parent != null && !(parent instanceof BTHomeTabView))
            parent = parent.getParent();
        return (BTHomeTabView) parent;
    }

    void showEmpty() {
        timelineSection.showEmptyView();
        listAdapter.notifyDataSetChanged();
    }

    void updateHeader() {
        postFailedView.refresh();
        // The list refresh is posted, so it runs after the header's own update.
        TaskLoop.getInstance().post(new ListRefreshRunnable(this));
    }

    void updateFooter() {
        loadingMore = false;
        // At the section's end the footer shows its end state; otherwise it is hidden until the
        // next loadMore.
        if (timelineSection.isEnd())
            loadMoreFooter.end();
        else
            loadMoreFooter.hide();
    }

    void resetLoading() {
        loadingMore = false;
    }

    static void reloadItems(BuzzTimelineView view) {
        if (view.isNearby()) {
            // Nearby rebuilds on the background loop, while the friends' feed reloads
            // synchronously from itemIds.
            BackgroundLoop.getInstance().post(new NearbyBatchRefreshRunnable(view));
            return;
        }
        view.timelineSection.loadItemsByIdList(view.itemIds);
        reloadAdapter(view);
    }

    static void refreshItem(BuzzTimelineView view, long itemId) {
        view.listAdapter.notifyDataSetChanged();
    }

    static void reloadAdapter(BuzzTimelineView view) {
        view.listAdapter.notifyDataSetChanged();
        view.postFailedView.refresh();
    }

    static void onRefreshDone(BuzzTimelineView view) {
        view.loading = false;
        // Clears the pull flag so the next over-scroll can start another refresh.
        view.refreshView.finishRefresh();
        view.updateFooter();
        BTHomeTabView host = view._getHostView();
        // Only a BTBuzzView host is told; in any other host, the tab's finish goes unreported.
        if (host instanceof BTBuzzView)
            ((BTBuzzView) host).onTimelineLoaded(view.sourceIndex);
    }

    static void onLoadDone(BuzzTimelineView view) {
        // The first friends' finish comes from the stored listing: it marks the listing done,
        // starts the network request and returns without finishing the refresh.
        if (!view.isNearby() && !view.storedItemsListed) {
            view.storedItemsListed = true;
            view.requestFirstPage();
            return;
        }
        if (view.isNearby()) {
            if (view.timelineSection.isEmpty)
                view.showEmpty();
            // A nearby load-more finish skips onRefreshDone; only a refresh that is still running
            // is ended here.
            if (view.loading)
                onRefreshDone(view);
        }
    }
}
