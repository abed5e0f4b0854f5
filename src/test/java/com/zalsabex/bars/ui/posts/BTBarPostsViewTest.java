/*
 * Drives BTBarPostsActivity against a local AppServer that is started for each test and stopped
 * after it. Each test opens a thread id with a source extra, waits until the view is no longer
 * loading, then acts through the view's fields or its long-press menu. waitUntil idles the main
 * looper until a check holds. The tests cover the first page and post count, seek-bar jumps,
 * loading in both directions, jumps over a missing floor, likes, comments, deletes, limit boxes,
 * the deleted-thread warning and the banner source.
 */
package com.zalsabex.bars.ui.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.ViewIds;
import com.zalsabex.bars.data.BTBarPostInfo;
import com.zalsabex.bars.network.bar.GetBarInfoRequest;
import com.zalsabex.bars.orm.DatabaseManager;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadType;
import com.zalsabex.bars.ui.persistentreminder.BTBarPRPullRefreshTwoWayLoadListView.LoadingStatus;
import com.zalsabex.bars.util.BarConst;
import com.veltenex.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import appserver.AppServer;

/** The posts screen against the stand-in server: thread 108 has floors 1-24 without 13, 101 two floors. */
@RunWith(RobolectricTestRunner.class)
public class BTBarPostsViewTest {
    private AppServer server;
    private ActivityController<BTBarPostsActivity> controller;
    private BTBarPostsView view;

    @Before
    public void startServer() throws Exception {
        // A fresh server per test, with its port written into AppConfig before any activity is
        // opened.
        server = new AppServer();
        AppConfig.serverPort = server.start(0);
    }

    @After
    public void stop() throws Exception {
        // controller stays null if a test fails before open, so only the server is stopped.
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

    private void open(long threadId, int source) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BTBarPostsActivity.class)
                .putExtra(BTBarPostsActivity.EXTRA_THREAD_ID, threadId).putExtra(BTBarPostsActivity.EXTRA_SOURCE, source);
        // setup takes the activity through create, start and resume; its posts view then starts
        // loading.
        controller = Robolectric.buildActivity(BTBarPostsActivity.class, intent).setup();
        view = controller.get().postsView;
        // Waits for the first load to finish before the test reads any list state.
        waitUntil(() -> !view.mLoading);
    }

    /**
     * Idles the main looper before every check, so answers posted there count. It rechecks every
     * 10 ms and fails after 5 seconds. An exception from the check ends the wait.
     */
    private static void waitUntil(Callable<Boolean> check) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out");
            Thread.sleep(10);
        }
    }

    /**
     * Floor numbers of the posts in mPostList, in list order.
     */
    private List<Integer> floors() {
        List<Integer> floors = new ArrayList<>();
        for (BTBarPostInfo post : view.mPostList)
            floors.add(post.getFloorNum());
        return floors;
    }

    /**
     * Inclusive range with 13 left out: range(1, 21) has 20 floors and range(1, 24) has 23.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> floors = new ArrayList<>();
        for (int floor = from; floor <= to; floor++)
            if (floor != 13)
                floors.add(floor);
        return floors;
    }

    /**
     * Asks the adapter for a fresh row with no view to reuse, so the text is read as the adapter
     * renders it, whether or not the row is on screen.
     */
    private String rowText(int index, int id) {
        View row = view.m_host.getView(index, null, view.mListView);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Long-presses the row and picks the menu action. */
    private void menu(int index, int action) {
        View row = view.m_host.getView(index, null, view.mListView);
        // Calls the list's long-click listener directly, then invokes the latest PopupMenu's click
        // listener with the item found by `action`. Menu items therefore use the string resource
        // ids as their item ids.
        view.mListView.getOnItemLongClickListener().onItemLongClick(view.mListView, row, index, 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
    }

    private static String toast() {
        // Text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void opensWithTitleAndFirstPageInFloorOrderWithAuthors() throws Exception {
        open(108, BarConst.Source.SOURCE_HIVE);

        // The thread title is the first child of the action bar.
        TextView title = (TextView) controller.get().getBBActionBar().getChildAt(0);
        assertEquals("One game per floor", title.getText().toString());
        assertEquals(range(1, 21), floors());
        assertEquals("#1 Gus", rowText(0, R.id.bt_bar_post_floor));
        assertEquals("Post your favourite two-player game, one per floor.", rowText(0, R.id.bt_bar_post_content));
        assertEquals("#4 Mia", rowText(3, R.id.bt_bar_post_floor));
        // The count shows all 23 posts of the thread, not just the 20 on the first page.
        assertEquals("23 posts", view.mCountTextView.getText().toString());
        // IDLE rather than END: more floors remain after the first page.
        assertEquals(LoadingStatus.IDLE, view.mLoadingForwardStatus);
        assertFalse(controller.get().isOperationShowing());
    }

    @Test
    public void seekBarShowsFloorWhileDraggingAndJumpsOnRelease() throws Exception {
        open(108, BarConst.Source.SOURCE_HIVE);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(view.mSeekBar).getOnSeekBarChangeListener();
        // The maximum is 23, so progress 0 to 23 covers floors 1 to 24.
        assertEquals(23, view.mSeekBar.getMax());

        listener.onStartTrackingTouch(view.mSeekBar);
        assertEquals(View.VISIBLE, view.mSeekBarIndicateTextView.getVisibility());
        view.mSeekBar.setProgress(22);
        // The indicator shows progress + 1 out of max + 1: progress 22 shows floor 23 of 24.
        assertEquals("Floor 23 of 24", view.mSeekBarIndicateTextView.getText().toString());
        // Releasing the bar starts the jump, and the test waits for its load.
        listener.onStopTrackingTouch(view.mSeekBar);
        assertEquals(View.GONE, view.mSeekBarIndicateTextView.getVisibility());
        waitUntil(() -> !view.mLoading);

        // The page after floor 19 holds floors the screen never had: the list is that page.
        assertEquals(range(20, 24), floors());
        assertEquals(LoadingStatus.END, view.mLoadingForwardStatus);
        // In 20, 21, 22, 23, 24, index 3 is floor 23, the floor chosen with the bar.
        assertEquals(3, view.mListView.getSelectedItemPosition());

        // Floors 2-22 are all stored but not shown: the jump shows them, floor 5 at the top.
        view.jumpToFloor(5, false);
        waitUntil(() -> !view.mLoading);
        assertEquals(range(2, 22), floors());
        // In range(2, 22), index 3 is floor 5, the floor jumped to.
        assertEquals(3, view.mListView.getSelectedItemPosition());

        // Earlier floors merge in order above them.
        view.onLoad(LoadType.LOAD_BACKWARD);
        waitUntil(() -> !view.mLoading);
        assertEquals(range(1, 22), floors());
        // Floor 1 was added at the top, so index 1 now holds floor 2.
        assertEquals(1, view.mListView.getSelectedItemPosition());
    }

    @Test
    public void loadsForwardToTheEndThenAJumpWithinTheListSearchesPastTheGap() throws Exception {
        open(108, BarConst.Source.SOURCE_HIVE);
        // Loading forward from the first page adds floors 22 to 24 and reaches END.
        view.onLoad(LoadType.LOAD_FORWARD);
        waitUntil(() -> !view.mLoading);
        assertEquals(range(1, 24), floors());
        assertEquals(LoadingStatus.END, view.mLoadingForwardStatus);

        // Every floor after 9 is stored and shown, so nothing is fetched; 13 is gone, 14 is next.
        view.jumpToFloor(13, false);
        waitUntil(() -> !view.mLoading);
        // Floor 13 does not exist, so the jump settles on the next floor, 14.
        assertEquals(14, view.mJumpFloorNumTemp);
        assertEquals(range(1, 24), floors());
        // In range(1, 24), index 12 is floor 14, because 13 is skipped.
        assertEquals(12, view.mListView.getSelectedItemPosition());
    }

    @Test
    public void likeAndUnlikeChangeButtonAndCount() throws Exception {
        open(108, BarConst.Source.SOURCE_HIVE);
        assertEquals("Like 3", view.mLikeButton.getText().toString());

        view.mLikeButton.performClick();
        // The button changes only after the server answers, so the test waits for isSelected
        // rather than checking at once.
        waitUntil(() -> view.mLikeButton.isSelected());
        assertEquals("Liked 4", view.mLikeButton.getText().toString());

        view.mLikeButton.performClick();
        waitUntil(() -> !view.mLikeButton.isSelected());
        assertEquals("Like 3", view.mLikeButton.getText().toString());
    }

    @Test
    public void sentCommentShowsToastClearsBoxAndBecomesTheNextFloor() throws Exception {
        open(101, BarConst.Source.SOURCE_HIVE);
        // Thread 101 starts with floors 1 and 2.
        assertEquals(range(1, 2), floors());
        // Floor 1 came with the thread info and its author wrote no other floor.
        assertEquals("#1 Finn", rowText(0, R.id.bt_bar_post_floor));

        view.mCommentEditText.setText("Mulch worked for me");
        view.mSendButton.performClick();
        // Waits until the sent comment has been added as a third post.
        waitUntil(() -> view.mPostList.size() == 3);

        assertEquals("Comment sent", toast());
        assertEquals("", view.mCommentEditText.getText().toString());
        // The new comment is appended as floor 3, and the count becomes 3.
        assertEquals("#3 Mia", rowText(2, R.id.bt_bar_post_floor));
        assertEquals("Mulch worked for me", rowText(2, R.id.bt_bar_post_content));
        assertEquals("3 posts", view.mCountTextView.getText().toString());
    }

    @Test
    public void deletingAPostRemovesItAndUpdatesTheCount() throws Exception {
        open(101, BarConst.Source.SOURCE_HIVE);
        // Deletes the post at index 1, floor 2, leaving one post.
        menu(1, R.string.bt_bar_post_delete);
        waitUntil(() -> view.mPostList.size() == 1);

        assertEquals("1 posts", view.mCountTextView.getText().toString());
        // The operation overlay is hidden again once the delete completes.
        assertFalse(controller.get().isOperationShowing());
    }

    @Test
    public void deletingTheUsersOwnCommentRemovesIt() throws Exception {
        open(108, BarConst.Source.SOURCE_HIVE);
        // Index 3 on the first page is floor 4. After it is removed, 19 posts remain and floor 5
        // moves up to index 3.
        menu(3, R.string.bt_bar_post_delete_comment);
        waitUntil(() -> view.mPostList.size() == 19);

        assertEquals(5, view.mPostList.get(3).getFloorNum());
        assertFalse(controller.get().isOperationShowing());
    }

    @Test
    public void deletingAPostInARemovedBarShowsBarNotFound() throws Exception {
        open(109, BarConst.Source.SOURCE_HIVE);
        menu(1, R.string.bt_bar_post_delete);
        // The delete fails with a toast, and the list keeps both floors.
        waitUntil(() -> "This forum no longer exists".equals(toast()));

        assertEquals(range(1, 2), floors());
    }

    @Test
    public void stickyAndFullStickyPastTheirLimitsShowTheirLimitBoxes() throws Exception {
        // Forum 2 allows one sticky thread and has 102; one thread may be full sticky and 109 is.
        open(105, BarConst.Source.SOURCE_HIVE);
        // Both menu actions are used on the row at index 0 of thread 105. Each failure shows a box
        // whose message must match.
        menu(0, R.string.bt_bar_post_sticky);
        waitUntil(() -> shows("The thread has reached the sticky limit"));

        menu(0, R.string.bt_bar_post_full_sticky);
        waitUntil(() -> shows("The forum has as many sticky threads as it can hold"));
    }

    private static boolean shows(String text) {
        // Takes the latest PopupWindow from the application's shadow and reads its app_name text
        // view. The result is false when there is no popup, no such view, the popup is not showing
        // or the text differs.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView message = box == null ? null : (TextView) box.getContentView().findViewById(ViewIds.app_name);
        return message != null && box.isShowing() && text.equals(message.getText().toString());
    }

    @Test
    public void reportShowsItsToast() throws Exception {
        open(101, BarConst.Source.SOURCE_HIVE);
        menu(1, R.string.bt_bar_post_report);
        // Waits for the toast itself; nothing else changes on screen.
        waitUntil(() -> "Report sent".equals(toast()));
    }

    @Test
    public void deletingTheThreadClosesTheScreen() throws Exception {
        open(101, BarConst.Source.SOURCE_HIVE);
        menu(0, R.string.bt_bar_post_delete_thread);
        // Deleting the thread finishes the activity.
        waitUntil(() -> controller.get().isFinishing());
    }

    @Test
    public void openingADeletedThreadShowsTheDeletedWarning() throws Exception {
        open(104, BarConst.Source.SOURCE_HIVE);
        // Thread 104 opens with an alert dialog instead of posts.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This thread has been deleted", shadowOf(dialog).getMessage().toString());
        assertTrue(view.mPostList.isEmpty());
        // Pressing the positive button finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void openedFromAThreadBannerShowsTheForumNameAndCover() throws Exception {
        // Bar 3's info is fetched and stored first, so it is already in the database when the
        // screen opens from the banner source.
        new GetBarInfoRequest(Collections.singletonList(3)).start();
        waitUntil(() -> DatabaseManager.getInstance().getBarInfoDao().get(3) != null);
        open(108, BarConst.Source.SOURCE_SHOW_THREAD_BANNER);
        waitUntil(() -> "Board Games".equals(view.mBarNameTextView.getText().toString()));

        // The cover shows the default cover drawable resource.
        assertEquals(R.drawable.bt_bar_cover_default, shadowOf(view.mCover.getDrawable()).getCreatedFromResId());
    }
}
