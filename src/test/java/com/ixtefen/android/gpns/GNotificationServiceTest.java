/*
 * Robolectric tests that drive GNotificationService against a local PushServer on a free port. The
 * server's address reaches the service through the gpns.server system property, set before the
 * service is created. Each test polls with await(), since the service talks to the server on other
 * threads. It then checks what the server recorded (GPids, acks), what SettingsStore saved, and
 * which NOTIFICATION_RECEIVE broadcasts the shadow application captured.
 */
package com.ixtefen.android.gpns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ixtefen.android.gpns.client.ServiceClient;
import com.ixtefen.android.gpns.settings.AppSettings;
import com.ixtefen.android.gpns.settings.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class GNotificationServiceTest {
    private final PushServer server = new PushServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<GNotificationService> service;
    private String address;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, and start returns the port it bound.
        address = "localhost:" + server.start(0);
        // Must be set before create() so the service sees this server's address.
        System.setProperty("gpns.server", address);
        service = Robolectric.buildService(GNotificationService.class).create();
    }

    @After
    public void tearDown() throws Exception {
        // The service stops before the server does, and the property is cleared so the next test
        // starts clean.
        service.destroy();
        server.stop();
        System.clearProperty("gpns.server");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms, up to 250 times (about five seconds), and stops early once the
        // condition holds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        // The condition is checked once more so one met during the last sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private long gpid() {
        // The GPid the server gave this device's id. The tests treat 0 as not assigned yet.
        return server.gpidOf(AppSettings.getDeviceId());
    }

    private List<String> broadcastData() {
        List<String> data = new ArrayList<>();
        // Keeps only the DATA extras of notification broadcasts, in the order they were sent.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.ixtefen.android.gpns.NOTIFICATION_RECEIVE".equals(intent.getAction())) {
                data.add(intent.getStringExtra("DATA"));
            }
        }
        return data;
    }

    @Test
    public void clientRegistersAndGetsTheServersGPid() throws Exception {
        // Routes bindService for the service's component to this service's binder, so the client
        // binds in-process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GNotificationService.class), service.get().onBind(new Intent()));
        // 42 is the client's id, checked below as the stored ZALSABEX_ID.
        ServiceClient client = new ServiceClient(app, 42);
        // bound at once, as a device does: the first answer may come before the GPid
        client.bind();
        await(() -> {
            // Idling the main looper runs the client's queued callbacks. The test passes once the
            // registration id equals the GPid as text, e.g. 17 and "17".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return gpid() != 0 && String.valueOf(gpid()).equals(client.getRegistrationId());
        });
        assertEquals(42, SettingsStore.getInstance().getLong("ZALSABEX_ID", 0));
    }

    @Test
    public void chainReachesNotificationServerStoringSettings() throws Exception {
        // Waits for both the GPid and a stored connection address before reading the settings.
        await(() -> gpid() != 0 && SettingsStore.getInstance().getString("CONNECTION_ADDRESS", null) != null);
        SettingsStore settings = SettingsStore.getInstance();
        // Region lookup and connection both go to the one test server, so both addresses equal it.
        assertEquals(address, settings.getString("REGIONAL_SERVER_ADDRESS", null));
        // Any positive time shows that a region refresh was recorded.
        assertTrue(settings.getLong("LAST_REGION_REFRESH_TIME", 0) > 0);
        assertEquals(gpid(), settings.getLong("CONNECTION_ID", 0));
        assertEquals(address, settings.getString("CONNECTION_ADDRESS", null));
        // the notification server delivers only after the login
        server.push(1, 1, "after login");
        // An ack for this push shows that the notification connection is logged in and delivering.
        await(() -> server.acks().size() == 1);
    }

    @Test
    public void pushedMessagesAreBroadcastAndAcked() throws Exception {
        server.push(1, 1, "hello");
        server.push(2, 1, "world");
        // Two acks mean both messages were handled, so the broadcasts can be read.
        await(() -> server.acks().size() == 2);
        assertEquals(Arrays.asList("hello", "world"), broadcastData());
        // Acks arrive in message-id order, 1 then 2.
        assertEquals(Arrays.asList(1, 2), server.acks());
        // Only the latest acked id, 2, is stored, not "1,2".
        assertEquals("2", SettingsStore.getInstance().getString("ACK_MSG_LIST", null));
    }

    @Test
    public void repeatedOrOtherAppsMessageIsAckedNotBroadcast() throws Exception {
        server.push(7, 1, "once");
        server.push(7, 1, "once");
        server.push(8, 2, "other app");
        // The repeated id 7 and message 8 for app 2 are each acked, three acks in all.
        await(() -> server.acks().size() == 3);
        // Only the first id-7 message reaches the broadcasts: the repeat and the other app's
        // message are dropped.
        assertEquals(Arrays.asList("once"), broadcastData());
    }
}
