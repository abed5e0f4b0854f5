/*
 * Tests ScreenshotShortcutPopup with a 20x30 bitmap as the thumbnail and a callback that records
 * its calls in order. After show, tapping the thumbnail calls onConfirmed and then onDismissed,
 * and the popup closes. After showBuzz, the popup closes by itself once 10 seconds have passed. It
 * then calls only onDismissed and sets popupWindow back to null.
 */
package com.veltenex.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.zalsabex.ViewIds;
import com.veltenex.ui.base.BBBasePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotShortcutPopupTest
{
    /**
     * The callback appends "confirmed" or "dismissed" here, so the tests check both the order and
     * the count of calls.
     */
    private final List<String> calls = new ArrayList<>();
    private View anchor;
    private ScreenshotShortcutPopup popup;

    @Before
    public void setUp()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        anchor = new View(activity);
        activity.setContentView(anchor);
        // The pair carries a label and a blank ARGB_8888 bitmap for the thumbnail.
        popup = new ScreenshotShortcutPopup(anchor, "Screenshot",
                Pair.create("shot", Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888)));
        popup.setCallback(new ScreenshotPopupCallback()
        {
            public void onConfirmed() { calls.add("confirmed"); }
            public void onDismissed() { calls.add("dismissed"); }
        });
    }

    @Test
    public void thumbnailTapConfirmsAndCloses()
    {
        popup.show(anchor);
        // The window is held in a local because the popupWindow field can be cleared when the
        // popup closes, as the second test shows.
        BBBasePopupWindow window = popup.popupWindow;
        assertTrue(window.isShowing());
        window.getContentView().findViewById(ViewIds.thumb_img).performClick();
        // Confirming also dismisses, so both calls arrive, confirm first.
        assertEquals(Arrays.asList("confirmed", "dismissed"), calls);
        assertFalse(window.isShowing());
    }

    @Test
    public void closesItselfAfterTenSeconds()
    {
        popup.showBuzz(anchor);
        BBBasePopupWindow window = popup.popupWindow;
        // After 9900 ms the popup is still showing; after 100 ms more, 10000 ms in all, it has
        // closed, so it closes later than 9900 ms and no later than 10000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
        assertTrue(window.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(window.isShowing());
        assertNull(popup.popupWindow);
        // Closing on the timer counts as a dismissal only, with no confirm.
        assertEquals(Arrays.asList("dismissed"), calls);
    }
}
