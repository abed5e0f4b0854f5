/*
 * Builds the hive home tab: a list with a buzz header row and a forum header row, followed by one
 * row per recommended thread. On show, rebuildThreadList fills the adapter from threadInfos. Until
 * hiveLoaded is set, onShowView also calls _displayOp and posts a background task.
 * loadRecommendedThreads picks the thread ids, sorts them and posts ThreadListUpdater, which
 * stores the list and fires the load-finished UI event; RecommendLoadedHandler turns that event
 * into a rebuild. Handlers are registered in onInstallBBNotification and removed in
 * onFreeBBNotification. Responses for missing bar info or first posts trigger redraws through the
 * two subscribers.
 */
package com.zalsabex.ui.view.hive;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.zalsabex.bars.manager.BTBarNotificationManager;
import com.zalsabex.bars.network.bar.GetBarInfoRequest;
import com.zalsabex.bars.network.bar.GetThreadInfoRequest;
import com.zalsabex.bars.orm.BTBarFileManager;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.orm.LocalNonUserStorage;
import com.zalsabex.bars.orm.bean.DBBarNotification;
import com.zalsabex.bars.orm.bean.DBBarThreadRecommended;
import com.zalsabex.bars.orm.dao.BarInfoDao;
import com.zalsabex.ui.view.hive.cell.BTHiveBuzzRowItemView;
import com.zalsabex.ui.view.hive.cell.BTHiveForumRowItemView;
import com.zalsabex.ui.view.hive.cell.HiveContentItem;
import com.zalsabex.ui.view.hive.cell.HiveMultiContentItem;
import com.zalsabex.ui.view.home.BTHomeTabView;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;
import com.veltenex.loop.BackgroundLoop;
import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.BadgeManager;
import com.veltenex.network.NetworkState;
import com.veltenex.ui.control.BBActionBar;
import com.veltenex.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class BTHiveView extends BTHomeTabView {
    private LinearLayout networkBannerContainer;

    BTHiveBuzzRowItemView buzzRowItem;
    BTHiveForumRowItemView forumRowItem;
    /**
     * Set only by RecommendLoadedHandler once a load finishes; while false, each onShowView starts
     * another load.
     */
    boolean hiveLoaded = false;
    /**
     * Written by ThreadListUpdater and read by rebuildThreadList; it stays null until the first
     * load finishes, and the rebuilt list is then empty.
     */
    ArrayList<BTBarThreadInfo> threadInfos;

    private BTEventCallback recommendLoadedHandler = new RecommendLoadedHandler(this);
    private BTEventListener ackNotificationHandler = new NotificationRefreshHandler(this);

    private BTEventCallback buzzHandler = new BuzzRefreshHandler(this);
    private BTBarEventUISubscriber barInfoSubscriber;
    private BTBarEventUISubscriber threadInfoSubscriber;
    private BTEventListener forumRefreshHandler = new ForumRefreshHandler(this);

    /**
     * rebuildThreadList clears and refills its items list, and the subscribers call
     * notifyDataSetChanged on it directly.
     */
    ThreadListAdapter adapter = new ThreadListAdapter(this);
    private BTBarNotificationManager notificationManager = new BTBarNotificationManager(true);

    /**
     * Chooses up to the configured number of thread ids, reusing last run's still-valid picks
     * before drawing new ones. It then requests data for the highest ranked ids, saves that
     * ranking for the next run and hands the sorted list to ThreadListUpdater through TaskLoop.
     */
    final void loadRecommendedThreads() {
        int count = LocalNonUserStorage.getInstance().getHiveRecommendThreadCount();
        Collection<Long> previousIds = BTBarFileManager.getRecommendThreadNextTime();
        // A set, so a repeated random draw of the same id counts only once.
        HashSet<Long> threadIds = new HashSet<Long>(count);
        // keep the previously chosen threads that are still valid
        for (Long threadId : previousIds) {
            if (new BTBarThreadInfo(threadId).isStatusValid())
                threadIds.add(threadId);
        }

        if (threadIds.size() < LocalNonUserStorage.getInstance().getHiveRecommendThreadCount()) {
            List<BTBarThreadInfo> candidates = new ArrayList<BTBarThreadInfo>();
            for (DBBarThreadRecommended recommended : DatabaseManager.getInstance()
                    .getBarThreadRecommendedDao().getAll()) {
                BTBarThreadInfo info = new BTBarThreadInfo(recommended.getThreadId());
                if (info.isStatusValid())
                    candidates.add(info);
            }

            // top up with random picks first, then in list order if still short
            Random random = new Random();
            int size = candidates.size();
            // With no candidates nothing is added and threadIds can stay below count; the guard
            // also keeps nextInt from being called with zero.
            if (size > 0) {
                // Example: count 5, two kept ids and ten candidates give at most five draws, with
                // duplicates ignored. If three draws are new, the set reaches 5 and the loop
                // stops; otherwise the in-order loop below fills the gap from the start of the
                // list.
                for (int attempt = 0; attempt < count; attempt++) {
                    threadIds.add(candidates.get(random.nextInt(size)).getThreadId());
                    if (threadIds.size() >= count)
                        break;
                }
                for (int index = 0; index < size && threadIds.size() < count; index++)
                    threadIds.add(candidates.get(index).getThreadId());
            }
        }

        // The DAO ranks the chosen ids; a null result clears the saved ids, so the next run keeps
        // no previous picks.
        List<DBBarThreadRecommended> highestRank = DatabaseManager.getInstance().getBarThreadRecommendedDao()
                .getHighestRank(count, threadIds);
        if (highestRank != null) {
            List<Long> rankedIds = new ArrayList<Long>(highestRank.size());
            for (DBBarThreadRecommended recommended : highestRank)
                rankedIds.add(recommended.getThreadId());

            List requests = GetThreadInfoRequest.buildRequest(rankedIds);
            // buildRequest may yield no entries, and then no request is sent.
            if (requests.size() > 0) {
                GetThreadInfoRequest request = new GetThreadInfoRequest(requests);
                request.setRequestFirstPost(true);
                request.start();
            }
            BTBarFileManager.setRecommendThreadNextTime(rankedIds);
        } else {
            BTBarFileManager.setRecommendThreadNextTime(null);
        }

        // The displayed list is built from every chosen id, not only the ranked ones.
        ArrayList<BTBarThreadInfo> infos = new ArrayList<BTBarThreadInfo>();
        for (Long threadId : threadIds) {
            infos.add(new BTBarThreadInfo(threadId));
        }
        Collections.sort(infos, new ThreadInfoComparator(this));
        // threadInfos is not assigned here; ThreadListUpdater sets it when TaskLoop runs it and
        // then fires the load-finished event.
        TaskLoop.getInstance().post(new ThreadListUpdater(this, infos));
    }

    public BTHiveView(Context context, boolean refresh) {
        super(context, true);
        // Both subscribers are created before onViewInit; FIRE_FOR_ONE_REQUEST_ID ties them to the
        // request ids that rebuildThreadList adds.
        barInfoSubscriber = new BarInfoEventSubscriber(this, BTBarSubscriberCommon.OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        threadInfoSubscriber = new ThreadInfoEventSubscriber(this, BTBarSubscriberCommon.OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        onViewInit();
    }

    @Override
    protected int _getContentViewId() {
        return R.layout.bt_hive_home;
    }

    @Override
    public final void configureActionBar(BBActionBar activity) {
        super.configureActionBar(activity);
        activity.setTitle(ResourceHelper.getString(R.string.title_hive));
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        ListView listView = (ListView) findViewById(R.id.hive_list_view);
        // No dividers and a transparent selector, so rows show no built-in separators or press
        // highlight.
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        networkBannerContainer = (LinearLayout) findViewById(R.id.bt_network_banner_view);

        buzzRowItem = new BTHiveBuzzRowItemView(getContext());
        forumRowItem = new BTHiveForumRowItemView(getContext());

        // Headers go in before setAdapter, which older ListView versions require; adapter rows
        // come after these two.
        listView.addHeaderView(buzzRowItem);
        listView.addHeaderView(forumRowItem);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void refreshNetworkBanner() {
        super.refreshNetworkBanner();
        // Cleared first so repeated calls never stack banners; the error banner is added only
        // while offline.
        networkBannerContainer.removeAllViews();
        if (!NetworkState.isConnected()) {
            inflate(getContext(), R.layout.bt_network_error_banner, networkBannerContainer);
        }
    }

    @Override
    public void onInstallBBNotification() {
        super.onInstallBBNotification();
        // Every registration here has a matching unregister in onFreeBBNotification with the same
        // name, handler and bus; buzzHandler is registered for two events.
        register("ack_notification_received", ackNotificationHandler, BusType.NETWORK_BUS);
        register("bar_recommend_thread_load_finished", recommendLoadedHandler, BusType.UI_BUS);
        notificationManager.installNotification();

        EventBus.register("on_buzz_recent_item_arrival", buzzHandler, BusType.NETWORK_BUS);
        EventBus.register("buzz_comments_read", buzzHandler, BusType.NETWORK_BUS);
        EventBus.register("get_bar_info_received", barInfoSubscriber, BusType.NETWORK_BUS);
        EventBus.register("get_threads_info_received", threadInfoSubscriber, BusType.NETWORK_BUS);
        EventBus.register("bar_got_notification_info", forumRefreshHandler, BusType.NETWORK_BUS);
    }

    @Override
    public void onFreeBBNotification() {
        super.onFreeBBNotification();
        unregister("ack_notification_received", ackNotificationHandler, BusType.NETWORK_BUS);
        unregister("bar_recommend_thread_load_finished", recommendLoadedHandler, BusType.UI_BUS);
        notificationManager.freeNotification();

        EventBus.unregister("on_buzz_recent_item_arrival", buzzHandler, BusType.NETWORK_BUS);
        EventBus.unregister("buzz_comments_read", buzzHandler, BusType.NETWORK_BUS);
        EventBus.unregister("get_bar_info_received", barInfoSubscriber, BusType.NETWORK_BUS);
        EventBus.unregister("get_threads_info_received", threadInfoSubscriber, BusType.NETWORK_BUS);
        EventBus.unregister("bar_got_notification_info", forumRefreshHandler, BusType.NETWORK_BUS);
    }

    /**
     * Refreshes both header rows, then rebuilds the rows from threadInfos and skips threads whose
     * status is not valid. It requests any bar info or first posts that are not available yet, and
     * the subscribers redraw when those responses succeed.
     */
    final void rebuildThreadList() {
        if (buzzRowItem != null)
            buzzRowItem.refresh();

        if (forumRowItem != null)
            forumRowItem.refresh(false);

        List<BTBarThreadInfo> list = threadInfos;
        adapter.items.clear();
        if (list != null) {
            BarInfoDao infoDao = DatabaseManager.getInstance().getBarInfoDao();
            List<Integer> missingBarIds = new ArrayList<Integer>();
            List<Long> missingPostThreadIds = new ArrayList<Long>();
            for (BTBarThreadInfo item : list) {
                if (item.isStatusValid()) {
                    // A bar with no local DAO row is queued for one batched GetBarInfoRequest.
                    if (infoDao.get(item.getBarId()) == null)
                        missingBarIds.add(item.getBarId());

                    // A first post id of 0 marks a thread whose first post is not loaded; such
                    // threads are batched into one thread info request that asks for the first
                    // post.
                    if (item.getFirstPostId() == 0)
                        missingPostThreadIds.add(item.getThreadId());

                    // CONTENT_MULTI threads get the multi-content row; every other type uses the
                    // plain content row.
                    adapter.items.add(item.getHiveType() == BTBarThreadInfo.Type.CONTENT_MULTI
                            ? new HiveMultiContentItem(item)
                            : new HiveContentItem(item));
                }
            }

            if (!missingBarIds.isEmpty()) {
                GetBarInfoRequest request = new GetBarInfoRequest(missingBarIds);
                // The id is added before start(), so the subscriber already holds it when the
                // response arrives.
                barInfoSubscriber.addRequestId(request.getId());
                request.start();
            }

            if (!missingPostThreadIds.isEmpty()) {
                GetThreadInfoRequest request = new GetThreadInfoRequest(
                        GetThreadInfoRequest.buildRequest(missingPostThreadIds));
                request.setRequestFirstPost(true);

                threadInfoSubscriber.addRequestId(request.getId());
                request.start();
            }
        }

        // Runs even when threadInfos is null, so the list then shows only the two headers.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShowView() {
        super.onShowView();
        rebuildThreadList();
        fetchLatestNotification();

        // The first show starts the recommended-thread load on the background loop; later shows
        // only call _hideOp and keep the list rebuilt above.
        if (!hiveLoaded) {
            _displayOp("", true);
            BackgroundLoop.getInstance().post(new RecommendedThreadsLoadTask(this));
        } else {
            _hideOp();
        }
    }

    /**
     * Asks the notification manager for info on the newest stored notification, but only when the
     * badge count is above zero and such a notification exists.
     */
    final void fetchLatestNotification() {
        DatabaseManager manager = DatabaseManager.getInstance();
        DBBarNotification notification = manager.getBarNotificationDao().getLatest();
        boolean valid = BadgeManager.getInstance().getCount(BTBarNotificationManager.BADGE_KEY) > 0 && notification != null;
        if (valid) {
            notificationManager.fetchNotificationInfo(Collections.singletonList(notification), "");
        }
    }
}
