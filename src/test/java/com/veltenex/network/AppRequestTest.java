/*
 * Exercises a full request round trip. A GetBarInfoRequest goes to a local AppServer, and the
 * answer comes back through the packet router and EventBus as a NetworkEvent under
 * "get_bar_info_received" on NETWORK_BUS. It is delivered on the main thread and the bar info is
 * stored through DatabaseManager. In the failure case the port has nothing listening, and the
 * listener gets a failed event marked as a timeout. The last test feeds a packet of an unhandled
 * type to the router and to PacketDispatcher.
 */
package com.veltenex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellevel.jni.tcpclient.BBPacketRouter;
import com.veltenex.config.AppConfig;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.EventBus;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.p.PacketDispatcher;
import com.zalsabex.bars.network.bar.GetBarInfoRequest;
import com.zalsabex.bars.orm.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppRequestTest {
    /**
     * Filled by the listener below. The cast assumes every event posted under this key is a
     * NetworkEvent; any other type would throw inside delivery.
     */
    final List<NetworkEvent> events = new ArrayList<>();
    final List<Thread> threads = new ArrayList<>();
    final BTEventListener listener = new BTEventListener() {
        @Override
        public void onEvent(BuzzDataReadyEvent event) {
            events.add((NetworkEvent) event);
            threads.add(Thread.currentThread());
        }
    };

    /**
     * Each test registers the listener itself, so it is removed here whether or not the test
     * passed.
     */
    @After
    public void tearDown() {
        EventBus.unregister("get_bar_info_received", listener, BusType.NETWORK_BUS);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, and idles the main looper each
     * round because delivery happens there. It stops as soon as one event arrives. It does not
     * fail on timeout; the assertions after it do.
     */
    private void awaitEvent() throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerComesBackThroughRouterToListenerOnMainThread() throws Exception {
        AppServer server = new AppServer();
        // The port returned by start is written into AppConfig.serverPort, which is where the
        // request connects.
        AppConfig.serverPort = server.start(0);
        EventBus.register("get_bar_info_received", listener, BusType.NETWORK_BUS);
        GetBarInfoRequest request = new GetBarInfoRequest(Collections.singletonList(1));

        assertTrue(request.start());
        awaitEvent();
        server.stop();

        assertEquals(1, events.size());
        // The answer carries the id of the request that caused it, which is how a listener matches
        // answers to requests.
        assertEquals(request.getId(), events.get(0).mRequestId);
        assertTrue(events.get(0).isSuccess());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        // The answer was also stored, so bar 1 can be read back from the database.
        assertNotNull(DatabaseManager.getInstance().getBarInfoDao().get(1));
    }

    @Test
    public void unreachableServerReachesListenerAsFailure() throws Exception {
        // Opening and closing a ServerSocket on port 0 gives a port that was free a moment ago and
        // now has no listener, so the request's connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.serverPort = closed.getLocalPort();
        }
        EventBus.register("get_bar_info_received", listener, BusType.NETWORK_BUS);
        GetBarInfoRequest request = new GetBarInfoRequest(Collections.singletonList(1));

        request.start();
        awaitEvent();

        assertEquals(request.getId(), events.get(0).mRequestId);
        assertFalse(events.get(0).isSuccess());
        // A failed connection is reported as not successful, and isTimeOut is true.
        assertTrue(events.get(0).isTimeOut());
    }

    @Test
    public void unknownPacketTypeIsDropped() {
        // Type 99 serves as a type with no handler. The router must accept it without throwing,
        // and dispatch reports false for it.
        byte[] packet = "{}".getBytes();
        new BBPacketRouter().onReceivePacket(99, packet, packet.length);
        assertFalse(PacketDispatcher.getInstance().dispatch(99, packet, packet.length));
    }
}
