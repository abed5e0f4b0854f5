/*
 * Runs the whole push path once and prints the results. It reuses the test's await() and the same
 * in-process binding. A receiver on the application prints each NOTIFICATION_RECEIVE broadcast's
 * DATA.
 */
package com.ixtefen.android.gpns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ixtefen.android.gpns.client.ServiceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import pushserver.PushServer;

/**
 * Start command, not a test: runs the service against the stand-in push server, binds a client
 * app, pushes the messages of -Dpush.data (comma-separated, for app 1) and prints the
 * registration id and each broadcast's DATA.
 * mvn -q -o test -Dtest=PushServiceRun -Dpush.data=hello,world
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceRun {
    @Test
    public void run() throws Exception {
        PushServer server = new PushServer();
        // Set before the service is built so it connects to this server.
        System.setProperty("gpns.server", "localhost:" + server.start(0));
        Application app = RuntimeEnvironment.getApplication();
        // Registered on the application so the service's broadcasts are printed. RECEIVER_EXPORTED
        // states the exported flag that newer Android versions demand at registration.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("DATA " + intent.getStringExtra("DATA"));
            }
        }, filter(), Context.RECEIVER_EXPORTED);
        ServiceController<GNotificationService> service = Robolectric.buildService(GNotificationService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, GNotificationService.class), service.get().onBind(new Intent()));
        ServiceClient client = new ServiceClient(app, 1);
        client.bind();
        GNotificationServiceTest.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Waits for a non-null id other than "0", since the client's first answer can come
            // before the GPid.
            return client.getRegistrationId() != null && !"0".equals(client.getRegistrationId());
        });
        System.out.println("REGISTRATION_ID " + client.getRegistrationId());

        // Without the property, hello and world are pushed. split keeps empty middle parts but
        // drops trailing ones, so "a,,b" pushes three messages and "a,b," pushes two.
        String[] data = System.getProperty("push.data", "hello,world").split(",");
        for (int i = 0; i < data.length; i++) {
            // Message ids start at 1, and every message goes to app 1, the id the client was bound
            // with.
            server.push(i + 1, 1, data[i]);
        }
        // Waits until every pushed message is acked.
        GNotificationServiceTest.await(() -> server.acks().size() == data.length);
        // A final idle lets queued broadcasts reach the receiver before teardown.
        shadowOf(Looper.getMainLooper()).idle();
        // Torn down in the same order as the tests: service first, then server.
        service.destroy();
        server.stop();
    }

    private static IntentFilter filter() {
        IntentFilter filter = new IntentFilter("com.ixtefen.android.gpns.NOTIFICATION_RECEIVE");
        // A broadcast matches only if each of its categories is listed here, so one with no
        // category or only this one passes.
        filter.addCategory("com.zalsabex");
        return filter;
    }
}
