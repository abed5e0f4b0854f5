/*
 * Drives the buzz tab of BTHomeActivity end to end under Robolectric, where tab 0 is the friends
 * feed and tab 1 the nearby feed. setUp points AppConfig at a fresh local AppServer. start() can
 * give the device a GPS location and then launches the home activity on the buzz tab, and tearDown
 * pauses, stops and destroys it before stopping the server. The helpers reach each tab's ListView
 * through the GTabView, read item ids from adapters, build rows on demand with getView, and find
 * popups and dialogs through Robolectric's shadows. waitFor polls a condition while advancing the
 * main looper, since loads and sends finish asynchronously.
 */
package com.zalsabex.ui.view.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzEmptyItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzLocationOffHost;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineActivity;
import com.zalsabex.ui.view.home.BTHomeActivity;
import com.ixtefen.android.uikit.tab.GTabView;
import com.veltenex.config.AppConfig;
import com.veltenex.manager.SettingsManager;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;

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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** The feed screens' jobs, from the home activity's buzz tab against the stand-in app server (user 1). */
@RunWith(RobolectricTestRunner.class)
public class BTBuzzViewTest {
    private final AppServer server = new AppServer();
    /**
     * Null in any test that never calls start(), which tearDown checks.
     */
    private ActivityController<BTHomeActivity> controller;
    private BTHomeActivity activity;
    private BTBuzzView view;
    private GTabView tabs;

    @Before
    public void setUp() throws Exception {
        // A fresh port for each test, taken before any activity is launched.
        AppConfig.serverPort = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * When located is true, a recent GPS location at 1.3, 103.8 is set before launch; without it
     * the nearby tab shows the location-off cell.
     */
    private void start(boolean located) {
        if (located) {
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(1.3);
            location.setLongitude(103.8);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        }
        // EXTRA_TAB opens the home activity on its buzz tab, so the BTBuzzView exists once setup
        // returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BTHomeActivity.class)
                .putExtra(BTHomeActivity.EXTRA_TAB, BTHomeActivity.TAB_BUZZ);
        controller = Robolectric.buildActivity(BTHomeActivity.class, intent).setup();
        activity = controller.get();
        tabs = (GTabView) activity.findViewById(R.id.buzz_tab_view);
        // The BTBuzzView is the direct parent of the view with id buzz_tab_view.
        view = (BTBuzzView) tabs.getParent();
    }

    /**
     * Tries up to 500 rounds, each advancing the main looper's clock 10 ms and sleeping 10 ms of
     * real time, about five seconds in all. A condition with side effects, such as the pull in the
     * refresh test, runs once per round and once more in the final assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Each tab's content view holds its ListView as its first child.
     */
    private ListView list(int tab) {
        return (ListView) ((ViewGroup) tabs.getContentView(tab)).getChildAt(0);
    }

    private List<Long> ids(int tab) {
        return ids(list(tab).getAdapter());
    }

    /**
     * Collects item ids in adapter order and skips headers, footers and other cells that are not
     * item hosts.
     */
    private static List<Long> ids(ListAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) instanceof BBBuzzBaseItemHost)
                ids.add(((BBBuzzBaseItemHost) adapter.getItem(i)).getItemId());
        return ids;
    }

    private View row(long itemId) {
        return row(list(0), itemId);
    }

    /**
     * The item must be listed; the method scans positions for its id and builds a fresh row view,
     * not the one on screen.
     */
    private static View row(ListView list, long itemId) {
        int position = 0;
        while (list.getAdapter().getItemId(position) != itemId)
            position++;
        return list.getAdapter().getView(position, null, list);
    }

    /** Drags the list down past its top. */
    private void pull(int tab) {
        // overScrollBy is protected on View, so it is called by reflection; a vertical delta of
        // -20 with the touch flag true drags the list past its top, which is how these tests start
        // a refresh.
        try {
            Method overScroll = View.class.getDeclaredMethod("overScrollBy", int.class, int.class, int.class, int.class,
                    int.class, int.class, int.class, int.class, boolean.class);
            overScroll.setAccessible(true);
            overScroll.invoke(list(tab), 0, -20, 0, 0, 0, 0, 0, 0, true);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible method fails the test instead of silently skipping the
            // pull.
            throw new AssertionError(e);
        }
    }

    /**
     * Checks that the started intent targets BTBuzzTimeLineActivity, builds that activity from it,
     * and returns the ListView that is the first child of its content frame.
     */
    private static ListView timeline(Intent started) {
        assertEquals(BTBuzzTimeLineActivity.class.getName(), started.getComponent().getClassName());
        BTBuzzTimeLineActivity timeline = Robolectric.buildActivity(BTBuzzTimeLineActivity.class, started).setup().get();
        return (ListView) ((ViewGroup) timeline.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Waits for the first 20 friend items, reports a scroll that shows the last row so the older
     * page loads, then waits until all 25 ids are listed.
     */
    private void startWithAllFriendItems() throws InterruptedException {
        start(false);
        waitFor(() -> !view.friendBuzzLoading && ids(0).size() == 20);
        // The ListView itself is cast to its scroll listener and called directly.
        ListView list = list(0);
        ((AbsListView.OnScrollListener) list).onScroll(list, list.getCount() - 1, 1, list.getCount());
        waitFor(() -> ids(0).size() == 25);
    }

    private ViewGroup comments(long itemId) {
        return (ViewGroup) row(itemId).findViewById(R.id.buzz_item_comments);
    }

    /**
     * The latest popup the app has shown, used both for the comment input and for the long-press
     * menu.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens the long-press menu on the first comment of item 101, whose text is "Nice!", and picks
     * the named entry.
     */
    private void commentMenu(String entry) throws InterruptedException {
        startWithAllFriendItems();
        pick(comments(101).getChildAt(0), entry);
    }

    private static void pick(View comment, String entry) {
        comment.performLongClick();
        ArrayList<View> entries = new ArrayList<>();
        // The first view found with the entry's text is clicked; if nothing matches, get(0)
        // throws.
        latestPopup().getContentView().findViewsWithText(entries, entry, View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
    }

    @Test
    public void friendsTabListsNewestFirstLoadsOlderAtTheBottomAndShowsTheEnd() throws Exception {
        startWithAllFriendItems();
        List<Long> expected = new ArrayList<>();
        // The expected order runs from 125 down to 101, newest first across both pages.
        for (long id = 125; id >= 101; id--)
            expected.add(id);
        assertEquals(expected, ids(0));
        ListView list = list(0);
        // The last adapter position is the footer, which shows the end text once every page is
        // loaded.
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("No more posts", footer.getText().toString());
    }

    @Test
    public void nearbyTabListsTheItemsNearTheSetLocationToTheEndWithoutBlacklistedUsers() throws Exception {
        // User 7 is blacklisted before launch, so the nearby tab lists 201, 203 and 204 but not
        // 202.
        FriendManager.getInstance().requestBlacklist(7, new RequestOptions());
        start(true);
        waitFor(() -> !view.nearbyBuzzLoading && ids(1).size() > 0);
        // Compared as sets, so only membership is checked, not order.
        assertEquals(new HashSet<>(Arrays.asList(201L, 203L, 204L)), new HashSet<>(ids(1)));
        // Scrolling to the end asks for more; with nothing left to load, the footer then shows the
        // end text.
        ListView list = list(1);
        ((AbsListView.OnScrollListener) list).onScroll(list, list.getCount() - 1, 1, list.getCount());
        waitFor(() -> "No more posts".equals(((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString()));
    }

    @Test
    public void everyPullRefreshesAndListedRowsShowTheirNewContents() throws Exception {
        start(true);
        waitFor(() -> !view.friendBuzzLoading && !view.nearbyBuzzLoading);
        // Comment 9 on item 124 is written straight into the local store before the pull, and the
        // refresh is expected to bring it into that row.
        DatabaseManager.getBuzzCommentDao().put(new JSONObject().put("id", 9).put("item_id", 124).put("user_id", 3).put("text", "Count me in"));
        pull(0);
        waitFor(() -> comments(124).getChildCount() == 1);
        // Repeated twice: the nearby refresh time is reset to 0 and the list is pulled until a new
        // time is written, which shows every pull refreshes and not only the first.
        for (int i = 0; i < 2; i++) {
            SettingsManager.getInstance()._setInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", 0);
            waitFor(() -> {
                pull(1);
                return SettingsManager.getInstance()._getInt("BUZZ_NEIGHBOUR_LAST_REFRESH_TIME", 0) != 0;
            });
        }
    }

    @Test
    public void nearbyTabShowsTheLocationOffCellWithoutALocation() throws Exception {
        start(false);
        // Without a location no nearby load starts, and the first row after the headers is the
        // location-off cell.
        assertFalse(view.nearbyBuzzLoading);
        assertTrue(list(1).getAdapter().getItem(list(1).getHeaderViewsCount()) instanceof BBBuzzLocationOffHost);
    }

    @Test
    public void switchingTabsKeepsTheLoadingIndicatorInStep() throws Exception {
        start(false);
        waitFor(() -> !view.friendBuzzLoading && !view.nearbyBuzzLoading);
        assertFalse(view.isOperationShowing());
        // Forcing the friends flag on shows that the indicator follows the selected tab: it is
        // hidden on the nearby tab and shown again on return to friends.
        view.friendBuzzLoading = true;
        ViewGroup headers = (ViewGroup) tabs.getChildAt(0);
        // Header child 2 selects tab 1, as the next assertion confirms.
        headers.getChildAt(2).performClick();
        assertEquals(1, tabs.getSelectedIndex());
        assertFalse(view.isOperationShowing());
        headers.getChildAt(0).performClick();
        assertTrue(view.isOperationShowing());
    }

    @Test
    public void aCommentTypedOnAnItemIsSentStoredAndItsRowRefreshed() throws Exception {
        start(false);
        waitFor(() -> ids(0).size() == 20);
        // The comment button opens the input popup, and idling the looper lets it show.
        row(124).findViewById(R.id.buzz_item_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.buzz_comment_input)).setText("See you there");
        popup.getContentView().findViewById(R.id.buzz_comment_send).performClick();
        waitFor(() -> comments(124).getChildCount() == 1);
        // The row puts the sender's name before the text, and the sender is user 1, Mia.
        assertEquals("Mia: See you there", ((TextView) comments(124).getChildAt(0)).getText().toString());
        BBBuzzCommentInfo stored = DatabaseManager.getBuzzCommentDao().getByItem(124).get(0);
        assertEquals("See you there", stored.getText());
        // Sending also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void replyingToACommentShowsItsAuthorAsTheHint() throws Exception {
        startWithAllFriendItems();
        // A plain tap on a comment opens the input as a reply, hinted with @ and the author's
        // name.
        comments(101).getChildAt(0).performClick();
        EditText input = (EditText) latestPopup().getContentView().findViewById(R.id.buzz_comment_input);
        assertEquals("@Anna:", input.getHint().toString());
    }

    @Test
    public void copyingACommentPutsItsTextOnTheClipboard() throws Exception {
        commentMenu("Copy");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Nice!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deletingMyCommentRemovesItFromItsItem() throws Exception {
        start(false);
        waitFor(() -> ids(0).size() == 20);
        // The comment is sent as user 1, so the long-press menu on it offers Delete.
        BBBuzzNetworkAction.getInstance().sendComment(new RequestOptions(), 124, 0, "Typo");
        waitFor(() -> comments(124).getChildCount() == 1);
        pick(comments(124).getChildAt(0), "Delete");
        waitFor(() -> comments(124).getChildCount() == 0);
        // Deleting also removes the comment from the local store.
        assertTrue(DatabaseManager.getBuzzCommentDao().getByItem(124).isEmpty());
    }

    @Test
    public void blacklistingAUserReportsSuccessAndTheirItemsLeaveTheList() throws Exception {
        // Blacklisting from the menu of Anna's comment removes her items, every fifth id from 101
        // to 121, from the feed.
        commentMenu("Blacklist this user");
        waitFor(() -> !ids(0).contains(121L));
        assertEquals("Blacklist updated", ShadowToast.getTextOfLatestToast());
        for (long anna : new long[] {101, 106, 111, 116, 121})
            assertFalse(ids(0).contains(anna));
        // Of the 25 loaded items, Anna's five are gone, leaving 20.
        assertEquals(20, ids(0).size());
    }

    @Test
    public void tappingAnItemOpensItsDetailAndTappingAUserOpensTheirTimelineWhoseRowsAnswerAndShowSentComments() throws Exception {
        start(true);
        // Both the friends page and nearby item 201 must be listed before the taps.
        waitFor(() -> ids(0).size() == 20 && ids(1).contains(201L));
        row(124).findViewById(R.id.buzz_item_text).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("Trip notes", ((TextView) detail.findViewById(R.id.buzz_detail_text)).getText().toString());

        // Tapping the author of 124 starts a timeline that lists 125, then 124 and every fifth id
        // down to 109.
        row(124).findViewById(R.id.buzz_item_name).performClick();
        assertEquals(Arrays.asList(125L, 124L, 119L, 114L, 109L), ids(timeline(shadowOf(activity).getNextStartedActivity()).getAdapter()));
        row(list(1), 201).findViewById(R.id.buzz_item_name).performClick();
        // The home activity is paused before the nearby user's timeline is built from the next
        // started intent.
        controller.pause();
        ListView items = timeline(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(204L, 203L, 201L), ids(items.getAdapter()));
        // Rows in the timeline answer taps like feed rows: the text opens the detail dialog and
        // the comment button opens the input popup.
        row(items, 201).findViewById(R.id.buzz_item_text).performClick();
        assertEquals("Coffee nearby", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.buzz_detail_text)).getText().toString());
        row(items, 201).findViewById(R.id.buzz_item_comment).performClick();
        assertTrue(latestPopup().isShowing());
        ((EditText) latestPopup().getContentView().findViewById(R.id.buzz_comment_input)).setText("Hello from the timeline");
        latestPopup().getContentView().findViewById(R.id.buzz_comment_send).performClick();
        waitFor(() -> ((ViewGroup) row(items, 201).findViewById(R.id.buzz_item_comments)).getChildCount() == 1);
        assertEquals("Mia: Hello from the timeline", ((TextView) ((ViewGroup) row(items, 201).findViewById(R.id.buzz_item_comments)).getChildAt(0)).getText().toString());
        // Tapping the author on a timeline row starts a further timeline from the timeline
        // activity, and timeline() checks that intent's target.
        row(items, 201).findViewById(R.id.buzz_item_name).performClick();
        timeline(shadowOf((Activity) items.getContext()).getNextStartedActivity());
    }

    @Test
    public void aFailedPostIsListedAboveTheFeedAndOpensOnTapAndARefusedConnectionIsANetworkError() throws Exception {
        // A local post with id 1000 by user 1 is marked failed and stored before launch.
        BBBuzzItemInfo failed = new BBBuzzItemInfo(1000);
        failed.setItemState(1);
        failed.setFailed(true);
        failed.setUserId(1);
        failed.setTimeStamp(1);
        failed.setText("Club run on Sunday");
        DatabaseManager.getBuzzItemDao().put(failed);
        // Binding a free loopback port and then closing it leaves a port that refuses connections,
        // so the app's requests fail.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.serverPort = closed.getLocalPort();
        }
        start(false);
        ListView list = list(0);
        // Position 0 of the friends adapter is the container for failed posts.
        ViewGroup failedRows = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Waits for the failed row and the network-error toast together.
        waitFor(() -> failedRows.getChildCount() == 1 && "Network error, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // Position 1 is not the empty-feed cell even though nothing loaded from the server.
        assertFalse(list.getAdapter().getItem(1) instanceof BBBuzzEmptyItemHost);
        assertEquals("Not sent: Club run on Sunday", ((TextView) failedRows.getChildAt(0)).getText().toString());
        // Tapping the failed row opens its detail dialog with the post's text.
        failedRows.getChildAt(0).performClick();
        assertEquals("Club run on Sunday", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.buzz_detail_text)).getText().toString());
    }
}
