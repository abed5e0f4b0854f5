/*
 * Drives the home activity's hive tab under Robolectric against an AppServer that each test starts
 * on a free loopback port and stops afterwards. launch() builds the activity, walks from the hive
 * list up to its BTHiveView and polls until the view reports it has loaded. Assertions then read
 * the hive's threadInfos, the forum row's notification text and badge, or the intent a row starts.
 * Tests that need local state, such as a stored notification, saved next-time thread ids or no
 * network, set it before launch.
 */
package com.zalsabex.ui.view.hive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.bars.data.BTBarThreadInfo;
import com.zalsabex.bars.network.bar.DeleteThreadRequest;
import com.zalsabex.bars.orm.BTBarFileManager;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.ui.posts.BTBarPostsActivity;
import com.zalsabex.bars.util.BarConst;
import com.zalsabex.ui.view.hive.cell.BTHiveBuzzRowItemView;
import com.zalsabex.ui.view.hive.cell.BTHiveForumRowItemView;
import com.zalsabex.ui.view.home.BTHomeActivity;
import com.veltenex.config.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The hive tab from the launcher against the stand-in app server and its seed stubs/data/bars.json. */
@RunWith(RobolectricTestRunner.class)
public class HiveViewTest {
    /**
     * Notification content the tests store or expect; the forum row shows it alone while its bar
     * is unknown, and as "bar name: content" once the bar info has been fetched.
     */
    private static final String REPLY = "A new reply to your thread";
    private AppServer server;
    private ActivityController<BTHomeActivity> controller;
    private BTHiveView hive;
    private ListView list;

    /**
     * Polls up to 500 times, sleeping 20 ms and draining the main looper each round so results
     * posted from network threads are applied; it stops as soon as the condition holds, and the
     * final check fails the test after about 10 seconds.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void startServer() throws Exception {
        server = new AppServer();
        // start(0) lets the system pick a free port, and writing it to AppConfig.serverPort before
        // any activity is built is what points the app's client at this server.
        AppConfig.serverPort = server.start(0);
    }

    @After
    public void stop() throws Exception {
        // controller is still null when a test fails before launch or never launches, so only a
        // built activity is torn down; the server is stopped in every case.
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

    private void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(BTHomeActivity.class).setup();
        list = (ListView) controller.get().findViewById(R.id.hive_list_view);
        // The hive view is the list's grandparent, so this cast depends on that layout nesting.
        hive = (BTHiveView) list.getParent().getParent();
        // hiveLoaded is set asynchronously once data arrives; the assertions on threadInfos that
        // follow need it.
        await(() -> hive.hiveLoaded);
    }

    private String forumText() {
        return ((TextView) hive.forumRowItem.findViewById(R.id.hive_forum_notification)).getText().toString();
    }

    @Test
    public void showsHeaderRowsThenAtMostCountValidThreadsByRankAfterProgress() throws Exception {
        launch();
        // The progress dialog shown while loading has been dismissed by the time the hive reports
        // it is loaded.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Positions 0 and 1 are fixed header rows, so thread rows start at position 2; that is the
        // "2 +" in the counts.
        assertTrue(list.getAdapter().getView(0, null, list) instanceof BTHiveBuzzRowItemView);
        assertTrue(list.getAdapter().getView(1, null, list) instanceof BTHiveForumRowItemView);
        // seed: recommendCount 4; of six recommended threads 104 (the highest rank) is deleted
        assertEquals(2 + 4, list.getCount());
        // Valid seeded threads from highest to lowest rank; each shown thread's index here must
        // rise, so the shown order follows rank without all five having to appear, e.g. 102, 106,
        // 101, 105 gives indexes 0, 1, 2, 3.
        List<Long> byRank = Arrays.asList(102L, 106L, 101L, 105L, 103L);
        int previous = -1;
        for (BTBarThreadInfo info : hive.threadInfos) {
            assertTrue(byRank.indexOf(info.getThreadId()) > previous);
            previous = byRank.indexOf(info.getThreadId());
        }

        // a thread deleted meanwhile is gone when the hive is shown again
        long deleted = hive.threadInfos.get(0).getThreadId();
        // The thread is deleted on the server, then the wait lasts until the locally stored thread
        // reports an invalid status.
        new DeleteThreadRequest(deleted).start();
        await(() -> !new BTBarThreadInfo(deleted).isStatusValid());
        // Pausing and resuming shows the hive again, which drops the now invalid thread, so four
        // thread rows become three.
        controller.pause().resume();
        assertEquals(2 + 3, list.getCount());
    }

    @Test
    public void unknownBarsAreFetchedAndForumRowRedrawn() throws Exception {
        // A stored notification for bar 1, whose bar info is not cached yet; the saved next-time
        // ids fix which four threads are shown.
        DatabaseManager.getInstance().getBarNotificationDao().save(new JSONObject()
                .put("id", 9).put("barId", 1).put("content", REPLY));
        BTBarFileManager.setRecommendThreadNextTime(Arrays.asList(101L, 102L, 103L, 105L));
        launch();
        // every first post and bar is in; after the bars go, a rebuild asks for bars only
        await(() -> hive.threadInfos.stream().allMatch(info -> {
            // forceReload rereads each thread so the check sees fields filled in by the background
            // fetches.
            info.forceReload();
            return info.getBarCoverId() != null && info.getFirstPostId() != 0;
        }));
        // Lets callbacks still queued from loading run before bar_info is cleared below.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // With bar_info emptied every bar is unknown again, so refreshing the forum row gives the
        // bare content with no bar name.
        DatabaseManager.getInstance().getWritableDatabase().delete("bar_info", null, null);
        hive.forumRowItem.refresh(false);
        assertEquals(REPLY, forumText());

        // The rebuild finds the bars missing and fetches them; once bar 1 arrives the forum row is
        // redrawn with its name.
        hive.rebuildThreadList();
        await(() -> forumText().equals("Garden Club: " + REPLY));
        // the thread rows drawn before the bars came are drawn again with their bar names
        await(() -> ((TextView) list.getChildAt(2).findViewById(R.id.hive_thread_info)).getText().toString()
                .equals("Night Hikers · 30 likes"));
        // Every bar from 1 to 3 is stored after the rebuild.
        for (int barId = 1; barId <= 3; barId++)
            assertNotNull(DatabaseManager.getInstance().getBarInfoDao().get(barId));
    }

    @Test
    public void ackNotificationWithPositiveBadgeFetchesLatestNotification() throws Exception {
        launch();
        // The first seeded notification is pushed without its content, then an ack notice follows;
        // expecting the full text proves the hive fetched the latest notification rather than
        // using the pushed copy, and the badge counts one.
        JSONObject notification = server.seed("bars.json").getJSONArray("notifications").getJSONObject(0);
        notification.remove("content");
        server.notice("bar_notification_received", notification);
        server.notice("ack_notification_received", new JSONObject());

        await(() -> forumText().equals("Garden Club: " + REPLY));
        TextView badge = (TextView) hive.forumRowItem.findViewById(R.id.hive_forum_badge);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void offlineBannerShowsOnce() throws Exception {
        // With no active network at launch the hive shows the offline banner; calling onShowView
        // again must not add a second, so the container holds exactly one child.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        launch();
        hive.onShowView();
        assertEquals(1, ((LinearLayout) hive.findViewById(R.id.bt_network_banner_view)).getChildCount());
    }

    @Test
    public void threadRowOpensItsPosts() throws Exception {
        launch();
        // Position 2 is the first thread row; clicking it must start the posts activity with that
        // thread's id and the thread-banner source.
        list.getAdapter().getView(2, null, list).performClick();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BTBarPostsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(hive.threadInfos.get(0).getThreadId(), started.getLongExtra("threadid", 0));
        assertEquals(BarConst.Source.SOURCE_SHOW_THREAD_BANNER, started.getIntExtra("source", -1));
    }
}
