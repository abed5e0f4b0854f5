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
    /** Records "request id@thread name" of each answer it acts on. */
    static final List<String> acted = new ArrayList<>();

    static final class Free extends BTBarEventFreeSubscriber {
        Free(OnEventType type) {
            super(type);
        }

        @Override
        public void onNetworkEvent(NetworkEvent event) {
            acted.add(event.mRequestId + "@" + Thread.currentThread().getName());
        }
    }

    static final class UI extends BTBarEventUISubscriber {
        UI(OnEventType type) {
            super(type);
        }

        @Override
        public void onNetworkEvent(NetworkEvent event) {
            acted.add(event.mRequestId + "@" + Thread.currentThread().getName());
        }
    }

    static NetworkEvent answer(String requestId) {
        NetworkEvent event = new NetworkEvent();
        event.mRequestId = requestId;
        return event;
    }

    @Test
    public void forOneRequestIdActsOnceOnlyOnAddedIds() {
        acted.clear();
        Free subscriber = new Free(BTBarSubscriberCommon.OnEventType.FIRE_FOR_ONE_REQUEST_ID);
        subscriber.addRequestId("a");
        for (BuzzDataReadyEvent event : new BuzzDataReadyEvent[]{answer("b"), answer(null), answer("a"), answer("a"), new BuzzDataReadyEvent("a")})
            subscriber.onBusEvent(event);
        assertEquals(List.of("a@" + Thread.currentThread().getName()), acted);
    }

    @Test
    public void fireAlwaysActsOnEveryAnswerFreeOnPostingThreadUiOnMain() throws Exception {
        acted.clear();
        Free free = new Free(BTBarSubscriberCommon.OnEventType.FIRE_ALWAYS);
        UI ui = new UI(BTBarSubscriberCommon.OnEventType.FIRE_ALWAYS);
        Thread network = new Thread(() -> {
            free.onBusEvent(answer("x"));
            ui.onBusEvent(answer("y"));
        }, "network");
        network.start();
        network.join();
        assertEquals(List.of("x@network"), acted);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(acted.contains("y@" + Looper.getMainLooper().getThread().getName()));
    }
}
