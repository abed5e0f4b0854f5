package com.zalsabex.ui.view.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.buzz.manager.BBBuzzNetworkAction;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;
import com.zalsabex.buzz.ui.cell.BBBuzzLocationOffHost;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineActivity;
import com.zalsabex.ui.view.home.BTHomeActivity;
import com.ixtefen.android.uikit.tab.GTabView;
import com.veltenex.config.AppConfig;
import com.veltenex.request.RequestOptions;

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
    private ActivityController<BTHomeActivity> controller;
    private BTHomeActivity activity;
    private BTBuzzView view;
    private GTabView tabs;

    @Before
    public void setUp() throws Exception {
        AppConfig.serverPort = server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BTHomeActivity.class)
                .putExtra(BTHomeActivity.EXTRA_TAB, BTHomeActivity.TAB_BUZZ);
        controller = Robolectric.buildActivity(BTHomeActivity.class, intent).setup();
        activity = controller.get();
        tabs = (GTabView) activity.findViewById(R.id.buzz_tab_view);
        view = (BTBuzzView) tabs.getParent();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private ListView list(int tab) {
        return (ListView) ((ViewGroup) tabs.getContentView(tab)).getChildAt(0);
    }

    private List<Long> ids(int tab) {
        return ids(list(tab).getAdapter());
    }

    private static List<Long> ids(ListAdapter adapter) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) instanceof BBBuzzBaseItemHost)
                ids.add(((BBBuzzBaseItemHost) adapter.getItem(i)).getItemId());
        return ids;
    }

    private View row(long itemId) {
        ListView list = list(0);
        return list.getAdapter().getView(list.getHeaderViewsCount() + ids(0).indexOf(itemId), null, list);
    }

    private void startWithAllFriendItems() throws InterruptedException {
        start(false);
        waitFor(() -> !view.friendBuzzLoading && ids(0).size() == 20);
        ListView list = list(0);
        ((AbsListView.OnScrollListener) list).onScroll(list, list.getCount() - 1, 1, list.getCount());
        waitFor(() -> ids(0).size() == 25);
    }

    private ViewGroup comments(long itemId) {
        return (ViewGroup) row(itemId).findViewById(R.id.buzz_item_comments);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void commentMenu(String entry) throws InterruptedException {
        startWithAllFriendItems();
        pick(comments(101).getChildAt(0), entry);
    }

    private static void pick(View comment, String entry) {
        comment.performLongClick();
        ArrayList<View> entries = new ArrayList<>();
        latestPopup().getContentView().findViewsWithText(entries, entry, View.FIND_VIEWS_WITH_TEXT);
        entries.get(0).performClick();
    }

    @Test
    public void friendsTabListsNewestFirstLoadsOlderAtTheBottomAndShowsTheEnd() throws Exception {
        startWithAllFriendItems();
        List<Long> expected = new ArrayList<>();
        for (long id = 125; id >= 101; id--)
            expected.add(id);
        assertEquals(expected, ids(0));
        ListView list = list(0);
        TextView footer = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals("No more posts", footer.getText().toString());
    }

    @Test
    public void nearbyTabListsTheItemsNearTheSetLocation() throws Exception {
        start(true);
        waitFor(() -> !view.nearbyBuzzLoading && ids(1).size() > 0);
        assertEquals(new HashSet<>(Arrays.asList(201L, 202L, 203L, 204L)), new HashSet<>(ids(1)));
    }

    @Test
    public void nearbyTabShowsTheLocationOffCellWithoutALocation() throws Exception {
        start(false);
        assertFalse(view.nearbyBuzzLoading);
        assertTrue(list(1).getAdapter().getItem(list(1).getHeaderViewsCount()) instanceof BBBuzzLocationOffHost);
    }

    @Test
    public void switchingTabsKeepsTheLoadingIndicatorInStep() throws Exception {
        start(false);
        waitFor(() -> !view.friendBuzzLoading && !view.nearbyBuzzLoading);
        assertFalse(view.isOperationShowing());
        view.friendBuzzLoading = true;
        ViewGroup headers = (ViewGroup) tabs.getChildAt(0);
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
        row(124).findViewById(R.id.buzz_item_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.buzz_comment_input)).setText("See you there");
        popup.getContentView().findViewById(R.id.buzz_comment_send).performClick();
        waitFor(() -> comments(124).getChildCount() == 1);
        assertEquals("Mia: See you there", ((TextView) comments(124).getChildAt(0)).getText().toString());
        BBBuzzCommentInfo stored = DatabaseManager.getBuzzCommentDao().getByItem(124).get(0);
        assertEquals("See you there", stored.getText());
        assertFalse(popup.isShowing());
    }

    @Test
    public void replyingToACommentShowsItsAuthorAsTheHint() throws Exception {
        startWithAllFriendItems();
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
        BBBuzzNetworkAction.getInstance().sendComment(new RequestOptions(), 124, 0, "Typo");
        waitFor(() -> comments(124).getChildCount() == 1);
        pick(comments(124).getChildAt(0), "Delete");
        waitFor(() -> comments(124).getChildCount() == 0);
        assertTrue(DatabaseManager.getBuzzCommentDao().getByItem(124).isEmpty());
    }

    @Test
    public void blacklistingAUserReportsSuccessAndTheirItemsLeaveTheList() throws Exception {
        commentMenu("Blacklist this user");
        waitFor(() -> !ids(0).contains(121L));
        assertEquals("Blacklist updated", ShadowToast.getTextOfLatestToast());
        for (long anna : new long[] {101, 106, 111, 116, 121})
            assertFalse(ids(0).contains(anna));
        assertEquals(20, ids(0).size());
    }

    @Test
    public void tappingAnItemOpensItsDetailAndTappingAUserOpensTheirTimeline() throws Exception {
        start(false);
        waitFor(() -> ids(0).size() == 20);
        row(124).findViewById(R.id.buzz_item_text).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("Trip notes", ((TextView) detail.findViewById(R.id.buzz_detail_text)).getText().toString());

        row(124).findViewById(R.id.buzz_item_name).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTBuzzTimeLineActivity.class.getName(), started.getComponent().getClassName());
        BTBuzzTimeLineActivity timeline = Robolectric.buildActivity(BTBuzzTimeLineActivity.class, started).setup().get();
        ListView items = (ListView) ((ViewGroup) timeline.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Arrays.asList(125L, 124L, 119L, 114L, 109L), ids(items.getAdapter()));
    }

    @Test
    public void aFailedPostIsListedAboveTheFeedAndOpensOnTap() throws Exception {
        BBBuzzItemManager.getInstance().requestIDList(new RequestOptions(), null);
        waitFor(() -> BBBuzzItemManager.getInstance().getItem(106) != null);
        BBBuzzItemInfo failed = BBBuzzItemManager.getInstance().getItem(125);
        failed.setItemState(1);
        failed.setFailed(true);
        DatabaseManager.getBuzzItemDao().put(failed);
        // The server is out of reach from here on, so nothing stores the item again.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.serverPort = closed.getLocalPort();
        }
        start(false);
        ListView list = list(0);
        ViewGroup failedRows = (ViewGroup) list.getAdapter().getView(0, null, list);
        waitFor(() -> failedRows.getChildCount() == 1);
        assertEquals("Not sent: Club run on Sunday", ((TextView) failedRows.getChildAt(0)).getText().toString());
        failedRows.getChildAt(0).performClick();
        assertEquals("Club run on Sunday", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.buzz_detail_text)).getText().toString());
    }
}
