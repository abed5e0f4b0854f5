/*
 * Checks the two subscriber kinds and their firing modes. A free subscriber in
 * FIRE_FOR_ONE_REQUEST_ID mode acts only on a NetworkEvent whose request id was added, and only
 * once for it. In FIRE_ALWAYS mode, the free subscriber acts on the thread that calls onBusEvent,
 * while the UI subscriber waits until the main looper runs. Each action records "id@thread" so the
 * test can see both what ran and where.
 */
package com.zalsabex.bars.logic.subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BTBarSubscriberTest {
    /** Records "request id@thread name" of each answer acted on. */
    final List<String> acted = new ArrayList<>();

    /**
     * Builds a free subscriber of the given mode whose onNetworkEvent records the request id and
     * the current thread's name.
     */
    BTBarEventFreeSubscriber free(BTBarSubscriberCommon.OnEventType type) {
        return new BTBarEventFreeSubscriber(type) {
            @Override
            public void onNetworkEvent(NetworkEvent event) {
                acted.add(event.mRequestId + "@" + Thread.currentThread().getName());
            }
        };
    }

    /**
     * An answer with only its request id set; the id may be null.
     */
    static NetworkEvent answer(String requestId) {
        NetworkEvent event = new NetworkEvent();
        event.mRequestId = requestId;
        return event;
    }

    @Test
    public void forOneRequestIdActsOnceOnlyOnAddedIds() {
        BTBarEventFreeSubscriber subscriber = free(BTBarSubscriberCommon.OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        subscriber.addRequestId("a");
        // In order: an id never added, a null id, the added id twice, and a plain
        // BuzzDataReadyEvent carrying "a" that is not a NetworkEvent. Only the first "a" is acted
        // on.
        for (BuzzDataReadyEvent event : new BuzzDataReadyEvent[]{answer("b"), answer(null), answer("a"), answer("a"), new BuzzDataReadyEvent("a")})
            subscriber.onBusEvent(event);
        // The single entry carries the test's own thread name, so the free subscriber acted
        // inline.
        assertEquals(List.of("a@" + Thread.currentThread().getName()), acted);
    }

    @Test
    public void fireAlwaysActsOnEveryAnswerFreeOnPostingThreadUiOnMain() throws Exception {
        BTBarEventFreeSubscriber free = free(BTBarSubscriberCommon.OnEventType.FIRE_ALWAYS);
        BTBarEventUISubscriber ui = new BTBarEventUISubscriber(BTBarSubscriberCommon.OnEventType.FIRE_ALWAYS) {
            @Override
            public void onNetworkEvent(NetworkEvent event) {
                acted.add(event.mRequestId + "@" + Thread.currentThread().getName());
            }
        };
        // The thread is named "network" so that each recorded entry shows whether it ran there.
        Thread network = new Thread(() -> {
            free.onBusEvent(answer("x"));
            ui.onBusEvent(answer("y"));
        }, "network");
        network.start();
        network.join();
        // Right after join only the free subscriber's entry is present; the UI subscriber's work
        // is still queued.
        assertEquals(List.of("x@network"), acted);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the queued work, and the UI subscriber's entry shows the main looper
        // thread's name.
        assertTrue(acted.contains("y@" + Looper.getMainLooper().getThread().getName()));
    }
}
