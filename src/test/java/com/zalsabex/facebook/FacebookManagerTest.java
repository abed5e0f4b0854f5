/*
 * Tests FacebookManager's login flow, Graph fetches and profile-photo import under Robolectric.
 * graph() writes a JSON map, keyed by method and path, into a temp file and publishes its path in
 * the graph.file system property; the tests then expect those answers back. The import test also
 * runs a local AppServer and reads the uploads back through ProfileCommands. setUp clears the
 * active Session and any pending login action so each test starts logged out. Most results are
 * only seen after the main looper is idled.
 */
package com.zalsabex.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.Session;
import com.veltenex.config.AppConfig;
import com.veltenex.core.event.DataEventManager;
import com.veltenex.core.event.UiEventManager;
import com.veltenex.event.bus.BTEventCallback;
import com.veltenex.manager.AccountManager;
import com.zalsabex.facebook.helper.LoginActionQueue;
import com.zalsabex.facebook.listener.MeRequestListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import appserver.ProfileCommands;

@RunWith(RobolectricTestRunner.class)
public class FacebookManagerTest {
    /**
     * fired collects the data of each event the recorder hears; recorder is a single instance so
     * tearDown can unregister exactly what a test registered.
     */
    private final List<Object> fired = new ArrayList<>();
    private final BTEventCallback recorder = event -> fired.add(event.data);
    private Activity activity;

    @Before
    public void setUp() {
        // A session left open by an earlier test would make loginThen run its action at once, so
        // it is cleared first.
        Session.setActiveSession(null);
        LoginActionQueue.setPending(null);
        // Each test gets a fully created activity to log in from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DataEventManager.getInstance().getProfilePhotosEvent().unregister(recorder);
        UiEventManager.getInstance().getErrorEvent().unregister(recorder);
    }

    /**
     * Each call points the property at a new file, so later answers replace earlier ones, as the
     * empty-result test does between its two fetches.
     */
    public static void graph(String json) throws Exception {
        File file = File.createTempFile("graph", ".json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("graph.file", file.getPath());
    }

    /**
     * Runs everything queued on the main looper; the callbacks and toasts these tests check are
     * seen only after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in with the same true flag used throughout, giving later Graph fetches an open session.
     */
    private void openSession() {
        FacebookManager.getInstance().login(activity, true);
    }

    @Test
    public void loginRunsPendingActionOnceWhenSessionOpens() {
        int[] runs = {0};
        // The action is queued until the session opens, so it runs only after idle().
        FacebookManager.getInstance().loginThen(activity, true, () -> runs[0]++);
        idle();
        assertEquals(1, runs[0]);
        assertTrue(Session.getActiveSession().isOpened());
        // Running the queue again leaves the count at 1, so the action was removed once it had
        // run.
        LoginActionQueue.runPending();
        assertEquals(1, runs[0]);
        // an open session runs the next action at once
        FacebookManager.getInstance().loginThen(activity, true, () -> runs[0] += 10);
        // 1 plus 10 gives 11 with no idle in between, which shows the action ran synchronously.
        assertEquals(11, runs[0]);
    }

    @Test
    public void failedLoginShowsErrorAndFires153() {
        UiEventManager.getInstance().getErrorEvent().register(recorder);
        // A finished activity makes login fail, so the test gets the toast, one error event with
        // data 153, and no run of the action.
        activity.finish();
        int[] runs = {0};
        FacebookManager.getInstance().loginThen(activity, true, () -> runs[0]++);
        idle();
        assertEquals("Facebook sign-in failed", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(153), fired);
        assertEquals(0, runs[0]);
    }

    @Test
    public void meProfilePictureAndFriendsReachTheirListeners() throws Exception {
        graph("{'GET me':{'id':'7','name':'Ann'},'GET me/picture':{'data':{'url':'http://localhost/p.jpg'}},"
                + "'GET me/friends':{'data':[{'id':'8','name':'Bo'},{'id':'9','name':'Cy'}]}}");
        List<String> heard = new ArrayList<>();
        // before any login there is no session: no request, nothing heard
        FacebookManager.fetchFriends(friends -> heard.add("no session"), activity);
        openSession();
        FacebookManager.fetchMe(new MeRequestListener() {
            public void onComplete() {
                heard.add(getUser().getName());
            }

            public Runnable getFailureTask() {
                return () -> heard.add("failed");
            }
        });
        FacebookManager.fetchProfilePicture((URL url) -> heard.add(url.toString()));
        FacebookManager.fetchFriends(friends -> {
            for (FacebookUser friend : friends)
                heard.add(friend.getName());
        }, activity);
        idle();
        // The order Ann, picture URL, Bo, Cy follows the order in which the three fetches were
        // issued, with no "no session" entry.
        assertEquals(List.of("Ann", "http://localhost/p.jpg", "Bo", "Cy"), heard);
        assertEquals("7", FacebookManager.getInstance().getUser().getId());
        // Fetching friends leaves the session with user_friends granted.
        assertTrue(Session.getActiveSession().isPermissionGranted("user_friends"));
    }

    @Test
    public void importPicksProfileAlbumTallestImagesUpToLimitAndUploads() throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        StringBuilder photos = new StringBuilder();
        // Builds seven photos with images 480, 1080 and 720 tall; each image is a file whose bytes
        // are its own name, such as "3-720", so an upload can be identified by its content.
        for (int i = 0; i < 7; i++) {
            photos.append(i == 0 ? "" : ",").append("{'images':[");
            for (int h : new int[] {480, 1080, 720}) {
                File image = new File(dir, i + "-" + h);
                Files.write(image.toPath(), (i + "-" + h).getBytes("UTF-8"));
                photos.append(h == 480 ? "" : ",").append("{'height':").append(h).append(",'source':'").append(image.toURI()).append("'}");
            }
            photos.append("]}");
        }
        // Only album 6, typed profile, has photos in this graph; album 5 is typed wall.
        graph("{'GET me/albums':{'data':[{'id':'5','type':'wall'},{'id':'6','type':'profile'}]},'GET 6/photos':{'data':[" + photos + "]}}");
        AppServer server = new AppServer();
        AppConfig.serverPort = server.start(0);
        openSession();
        boolean[] done = {false};
        // The callback sets done, and the loop polls up to 200 rounds of 20 ms (about four
        // seconds), idling the looper each round so queued work can run.
        FacebookManager.getInstance().fetchProfilePhotos(() -> done[0] = true);
        for (int i = 0; i < 200 && !done[0]; i++) {
            idle();
            Thread.sleep(20);
        }
        server.stop();
        assertTrue(done[0]);
        List<byte[]> uploaded = ProfileCommands.photos(AccountManager.getMyUserId());
        assertEquals(6, uploaded.size()); // the shipped limit
        // The first uploads are photos 0 and 1 at height 1080, the tallest of each photo's three
        // images, in album order.
        assertArrayEquals("0-1080".getBytes("UTF-8"), uploaded.get(0));
        assertArrayEquals("1-1080".getBytes("UTF-8"), uploaded.get(1));
    }

    @Test
    public void emptyOrBrokenGraphAnswerPostsEmptyResult() throws Exception {
        // The recorder sees the profile-photos event, the only place the result shows when the
        // callback is null.
        DataEventManager.getInstance().getProfilePhotosEvent().register(recorder);
        graph("{}");
        openSession();
        // A null callback is accepted.
        FacebookManager.getInstance().fetchProfilePhotos(null);
        idle();
        // Even an empty graph answer posts exactly one event.
        assertEquals(1, fired.size());
        // Album x6 has no photos answer in this graph, and the second posted result is null.
        graph("{'GET me/albums':{'data':[{'id':'x6','type':'profile'}]}}");
        FacebookManager.getInstance().fetchProfilePhotos(null);
        idle();
        assertEquals(2, fired.size());
        assertEquals(null, fired.get(1));
    }
}
