/*
 * Exercises the buzz feed's data layer under Robolectric against a local AppServer, whose port
 * goes into AppConfig before each test. setUp registers one queue-backed callback per network-bus
 * event name, so each asynchronous event lands in its own LinkedBlockingQueue. next() then blocks
 * up to ten seconds for the next event of that name. tearDown unregisters the same callback
 * instances, which is why they are kept in a map. The tests call sections and managers through
 * their public methods, wait for the events that follow, and then check ids, cursors, the hosts
 * built per item and the stored comments.
 */
package com.zalsabex.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.event.BuzzEvents;
import com.zalsabex.buzz.event.EventBus;
import com.zalsabex.buzz.event.Subscriber;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.manager.BBBuzzRequestBuddyBuzzSuccessInfo;
import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemClubInvitingHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemMultiPicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemSinglePicHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemUnsupportedHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemVoiceHost;
import com.zalsabex.buzz.ui.cell.BBBuzzItemWordHost;
import com.zalsabex.club.network.buzz.GetNearbyClubBuzzRequest;
import com.zalsabex.ui.view.buzz.newbuzz.NearbyBuzzSection;
import com.zalsabex.ui.view.buzz.timeline.BuzzItemTimelineSection;
import com.veltenex.config.AppConfig;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.types.BuzzIdListEvent;
import com.veltenex.event.bus.types.RequestResultEvent;
import com.veltenex.manager.SettingsManager;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;
import com.veltenex.ui.base.ViewHost;
import com.veltenex.util.TimeHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

/** The feed's data jobs through the sections' own calls against the stand-in app server. */
@RunWith(RobolectricTestRunner.class)
public class BuzzFeedDataTest {
    /**
     * One server per test instance; start(0) returns the port it bound, and setUp hands that port
     * to AppConfig.
     */
    private final AppServer server = new AppServer();
    /**
     * Keeps the exact callback object registered under each name, because unregister needs that
     * same instance and evaluating queue::add again is not guaranteed to give the same object.
     */
    private final Map<String, BTEventCallback> callbacks = new HashMap<>();
    /**
     * Separate queues per event name let a test wait on one event type without consuming arrivals
     * of another.
     */
    private final Map<String, BlockingQueue<BuzzDataReadyEvent>> events = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // The port is set before any test issues a request, so the app's network calls reach this
        // server.
        AppConfig.serverPort = server.start(0);
        // Only these five names are captured; calling next() with any other name makes events.get
        // return null and the poll throws NullPointerException.
        for (String name : new String[]{BuzzEvents.ID_LIST, BuzzEvents.ITEMS_READY, BuzzEvents.NEARBY_IDS,
                BuzzEvents.BLACKLIST_RESULT, BuzzEvents.COMMENT_DIRTY}) {
            BlockingQueue<BuzzDataReadyEvent> queue = new LinkedBlockingQueue<>();
            events.put(name, queue);
            // The callback only enqueues the event, and the thread-safe queue lets the bus deliver
            // from any thread while the test waits in next().
            callbacks.put(name, queue::add);
            com.veltenex.event.bus.EventBus.register(name, callbacks.get(name), BusType.NETWORK_BUS);
        }
    }

    @After
    public void tearDown() throws Exception {
        // Without this, callbacks from this instance would stay on the static bus and keep filling
        // queues that no test reads.
        for (Map.Entry<String, BTEventCallback> entry : callbacks.entrySet())
            com.veltenex.event.bus.EventBus.unregister(entry.getKey(), entry.getValue(), BusType.NETWORK_BUS);
        server.stop();
    }

    private BuzzDataReadyEvent next(String name) throws InterruptedException {
        // Each call consumes exactly one event, so a test calls next once per expected event; a
        // timeout fails the test with the message "no " plus the name.
        BuzzDataReadyEvent event = events.get(name).poll(10, TimeUnit.SECONDS);
        assertNotNull("no " + name, event);
        return event;
    }

    /** Requests a page as the friend timeline does and waits for its items. */
    private BBBuzzRequestBuddyBuzzSuccessInfo page(BuzzItemTimelineSection section, boolean first) throws InterruptedException {
        // The fresh RequestOptions acts as the request id: both the ID_LIST info and the
        // ITEMS_READY data are compared to it, which ties the two events to this request.
        RequestOptions options = new RequestOptions();
        assertTrue(first ? section.requestNew(options) : section.requestNextWithoutCheckTheEnd(options));
        BBBuzzRequestBuddyBuzzSuccessInfo info = (BBBuzzRequestBuddyBuzzSuccessInfo) next(BuzzEvents.ID_LIST).data;
        assertEquals(options, info.getRequestId());
        // The ITEMS_READY data is the same options object, showing that the contents for this
        // page's ids were fetched.
        assertEquals(options, next(BuzzEvents.ITEMS_READY).data);
        List<Long> ids = info.getIdList();
        // Stores the page's cursor and its last id so the next non-first call continues after it,
        // with 0 when the page is empty; for example, a first page of 125 down to 106 stores "106"
        // and 106.
        section.setCurrentCursor(info.getCursor(), ids.isEmpty() ? 0 : ids.get(ids.size() - 1));
        return info;
    }

    /**
     * Indexes hosts by item id and skips any ViewHost that is not a buzz item host; if two hosts
     * share an id, the later one wins.
     */
    private static Map<Long, BBBuzzBaseItemHost> hosts(List<ViewHost> list) {
        Map<Long, BBBuzzBaseItemHost> hosts = new HashMap<>();
        for (ViewHost host : list)
            if (host instanceof BBBuzzBaseItemHost)
                hosts.put(((BBBuzzItemInfo) host.getData()).getItemId(), (BBBuzzBaseItemHost) host);
        return hosts;
    }

    @Test
    public void friendIdsComeInPagesUntilTheEnd() throws Exception {
        BuzzItemTimelineSection section = new BuzzItemTimelineSection();
        BBBuzzRequestBuddyBuzzSuccessInfo first = page(section, true);
        // The first page holds 20 ids, newest first from 125, and its cursor is the last id as
        // text.
        assertEquals(20, first.getCount());
        assertEquals(Long.valueOf(125), first.getIdList().get(0));
        assertEquals("106", first.getCursor());
        BBBuzzRequestBuddyBuzzSuccessInfo second = page(section, false);
        // Only five ids remain for the second page, so it ends at 101 and its cursor is "101".
        assertEquals(Arrays.asList(105L, 104L, 103L, 102L, 101L), second.getIdList());
        assertEquals("101", second.getCursor());

        // From offset 0 the section reports 20 items loaded from the ids it already has.
        assertEquals(20, section.loadOlderItems(new ArrayList<Long>(), 0));
        // Idling the main looper runs work the section posted there before its end flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(section.isEnd());
        // From offset 20 only 5 of the 25 ids remain, and that short load leaves the section at
        // its end.
        assertEquals(5, section.loadOlderItems(new ArrayList<Long>(), 20));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(section.isEnd());
        // The two loads together give 25 hosts, one per id.
        assertEquals(25, section.m_itemHosts.size());
    }

    @Test
    public void itemContentsGiveHostsByTypeAndClubItemsShowTheirClub() throws Exception {
        BuzzItemTimelineSection section = new BuzzItemTimelineSection();
        // Both pages together give the same 25 ids as the paging test, and loadItemsByIdList
        // builds hosts for all of them in one call.
        List<Long> ids = new ArrayList<>(page(section, true).getIdList());
        ids.addAll(page(section, false).getIdList());
        assertEquals(25, section.loadItemsByIdList(ids));
        Map<Long, BBBuzzBaseItemHost> hosts = hosts(section.m_itemHosts);
        assertTrue(hosts.get(101L) instanceof BBBuzzItemWordHost);
        assertTrue(hosts.get(102L) instanceof BBBuzzItemMultiPicHost);
        assertTrue(hosts.get(112L) instanceof BBBuzzItemSinglePicHost);
        assertTrue(hosts.get(103L) instanceof BBBuzzItemVoiceHost);
        assertTrue(hosts.get(110L) instanceof BBBuzzItemUnsupportedHost);
        // Item 125 is a club item: its user id is 300 and its user info shows the club's name as
        // the display name.
        BBBuzzItemInfo clubItem = (BBBuzzItemInfo) hosts.get(125L).getData();
        assertEquals(300, clubItem.getUserId());
        assertEquals("Harbour Runners", clubItem.getUserInfo().getDisplayName());
        // Item 101 belongs to Anna and carries two comments; the view tests rely on this for their
        // reply, copy and blacklist menus.
        assertEquals("Anna", ((BBBuzzItemInfo) hosts.get(101L).getData()).getUserInfo().getName());
        assertEquals(2, ((BBBuzzItemInfo) hosts.get(101L).getData()).getComments().size());
    }

    /**
     * Grants fine location and sets a recent last-known GPS location near 1.3, 103.8, giving the
     * nearby section a position to send.
     */
    private static void placeDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(1.3);
        location.setLongitude(103.8);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void neighboursComeAsTheNearbyBatchAndTheWindowWidensOnce() throws Exception {
        placeDevice();
        final int[] expired = {0};
        // The counter is an array cell because a lambda can only capture effectively final locals;
        // it listens on the app's own EventBus, not the network bus.
        Subscriber subscriber = event -> expired[0]++;
        EventBus.getInstance().subscribe(BuzzEvents.TIME_INTERVAL_EXPIRED, subscriber);
        NearbyBuzzSection section = new NearbyBuzzSection();
        // With the last neighbour refresh set to now, the request returns 204, 202 and 201 and no
        // expiry event fires.
        SettingsManager.getInstance()._setInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", TimeHelper.getCurrentSeconds());
        assertTrue(section.requestNew(new RequestOptions()));
        assertEquals(Arrays.asList(204L, 202L, 201L), ((BuzzIdListEvent) next(BuzzEvents.NEARBY_IDS)).idList);
        assertEquals(Arrays.asList(204L, 202L, 201L), NearbyBuzzList.getInstance().getCurrentBatch());
        assertEquals(0, expired[0]);

        // Setting the last refresh 14401 seconds back (four hours and one second) makes the next
        // request return the wider set that includes 203.
        SettingsManager.getInstance()._setInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", TimeHelper.getCurrentSeconds() - 14401);
        assertTrue(section.requestNew(new RequestOptions()));
        assertEquals(Arrays.asList(204L, 203L, 202L, 201L), ((BuzzIdListEvent) next(BuzzEvents.NEARBY_IDS)).idList);
        // 43200 seconds is twelve hours.
        assertEquals(43200, SettingsManager.getInstance().getNeighbourTimeWindow());
        // A second stale request still gets a batch, yet the counter reads 1, so the two stale
        // requests together raise the expiry event only once.
        SettingsManager.getInstance()._setInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", TimeHelper.getCurrentSeconds() - 14401);
        assertTrue(section.requestNew(new RequestOptions()));
        next(BuzzEvents.NEARBY_IDS);
        assertEquals(1, expired[0]);
        // Removed here because this subscriber is outside setUp's cleanup.
        EventBus.getInstance().unsubscribe(BuzzEvents.TIME_INTERVAL_EXPIRED, subscriber);
    }

    @Test
    public void nearbyBatchLeavesBlockedUsersOutAndShowsClubs() throws Exception {
        placeDevice();
        NearbyBuzzSection section = new NearbyBuzzSection();
        assertTrue(section.requestNew(new RequestOptions()));
        List<Long> batch = ((BuzzIdListEvent) next(BuzzEvents.NEARBY_IDS)).idList;
        // Fetches the batch's club contents and waits for their ITEMS_READY event, so the contents
        // are stored before hosts are built.
        new GetNearbyClubBuzzRequest(batch).start();
        next(BuzzEvents.ITEMS_READY);
        // User 7 is blacklisted before the hosts are built, and item 202 then gets no host while
        // 201 keeps one.
        FriendManager.getInstance().markBlacklisted(7);
        section.loadItemsByIdList(NearbyBuzzList.getInstance().getCurrentBatch());
        shadowOf(Looper.getMainLooper()).idle();
        Map<Long, BBBuzzBaseItemHost> hosts = hosts(section.m_itemHosts);
        assertFalse(hosts.containsKey(202L));
        assertTrue(hosts.containsKey(201L));
        assertTrue(hosts.get(204L) instanceof BBBuzzItemClubInvitingHost);
        assertEquals("Board Games", ((BBBuzzItemInfo) hosts.get(204L).getData()).getClubName());
    }

    @Test
    public void blacklistRequestMarksTheUserAndReportsTheResult() throws Exception {
        // The result event carries the same options object, which identifies it as the answer to
        // this request.
        RequestOptions options = new RequestOptions();
        FriendManager.getInstance().requestBlacklist(3, options);
        RequestResultEvent result = (RequestResultEvent) next(BuzzEvents.BLACKLIST_RESULT);
        assertEquals(options, result.mRequestId);
        assertTrue(result.isSuccess());
        BuzzItemTimelineSection section = new BuzzItemTimelineSection();
        // Ids with remainder 2 mod 5 (102, 107, up to 122) count as user 3's, and none of them
        // appear on the first page once the blacklist has succeeded.
        for (long id : page(section, true).getIdList())
            assertTrue(id % 5 != 2);
        assertTrue(FriendManager.getInstance().isBlocked(3));

        // An unknown user id such as 999 gives a failed result instead of no event.
        FriendManager.getInstance().requestBlacklist(999, new RequestOptions());
        assertFalse(((RequestResultEvent) next(BuzzEvents.BLACKLIST_RESULT)).isSuccess());
    }

    @Test
    public void sentCommentIsStoredWithItsItem() throws Exception {
        // Replies on item 101 to user 2; the COMMENT_DIRTY event carries the comment, and reading
        // it back from the DAO by its id shows the reply user was stored.
        BBBuzzNetworkAction.getInstance().sendComment(new RequestOptions(), 101, 2, "Same here");
        BBBuzzCommentInfo comment = (BBBuzzCommentInfo) next(BuzzEvents.COMMENT_DIRTY).data;
        assertEquals("Same here", comment.getText());
        assertEquals(101, comment.getItemId());
        assertEquals(2, com.zalsabex.buzz.dao.DatabaseManager.getBuzzCommentDao().get(comment.getCommentId()).getReplyUserId());
    }
}
