/*
 * Checks that EventBus keeps listeners apart by bus type and delivers a post on the main looper
 * thread. A post made on a worker thread reaches only the NETWORK_BUS listener registered under
 * the same key, and only once the main looper is idled. After that listener is unregistered, a
 * second post is not delivered.
 */
package com.veltenex.event.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    /**
     * Keeps each event it receives together with the thread it ran on, so a test can check both
     * the object delivered and where it was delivered.
     */
    static final class Recorder extends BTEventListener {
        final List<BuzzDataReadyEvent> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Override
        public void onEvent(BuzzDataReadyEvent event) {
            events.add(event);
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void networkPostFromAnotherThreadReachesListenerOnMainThreadOnItsBusOnly() throws Exception {
        Recorder network = new Recorder();
        Recorder ui = new Recorder();
        EventBus.register("answer", network, BusType.NETWORK_BUS);
        EventBus.register("answer", ui, BusType.UI_BUS);
        BuzzDataReadyEvent event = new BuzzDataReadyEvent("x");

        // The post runs on its own thread and is joined before the checks. The empty list right
        // after shows that delivery is queued for the main looper, not run inside post.
        Thread poster = new Thread(() -> EventBus.post("answer", event, BusType.NETWORK_BUS));
        poster.start();
        poster.join();
        assertTrue(network.events.isEmpty());
        // Idling runs the queued main-looper task that carries the event to the listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, network.events.size());
        assertSame(event, network.events.get(0));
        // The listener ran on the main looper's thread, not on the posting thread.
        assertSame(Looper.getMainLooper().getThread(), network.threads.get(0));
        assertTrue(ui.events.isEmpty());

        EventBus.unregister("answer", network, BusType.NETWORK_BUS);
        EventBus.post("answer", event, BusType.NETWORK_BUS);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 1, so the post made after unregister was not delivered.
        assertEquals(1, network.events.size());
        // register and unregister are static calls, so this registration would otherwise stay in
        // place for later tests.
        EventBus.unregister("answer", ui, BusType.UI_BUS);
    }
}
