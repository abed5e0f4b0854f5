/*
 * Checks that the chat list asks its HistoryLoader for older rows whenever its top row is visible.
 * The test's loader inserts `batch` rows at index 0 and returns `more`, and it records every
 * setReachedEnd call. In the first round the initial layout loads 10 rows. In the second,
 * scrolling back to the top loads 12 rows with nothing more to come and marks the end. In the
 * third, scrolling to the top again loads nothing.
 */
package com.veltenex.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBRefreshableChatListViewTest
{
    /**
     * The loader reads these at each call, so each round sets them before idling the looper.
     */
    private int batch;
    private boolean more;
    /**
     * Holds every reachedEnd value the list passes to the loader, in call order.
     */
    private final List<Boolean> endReports = new ArrayList<>();

    /**
     * Scrolls up by half the list height at a time until row 0 is the first visible row again,
     * which is what makes the list load again.
     */
    private static void scrollToTop(BBRefreshableChatListView list)
    {
        while (list.getFirstVisiblePosition() > 0)
        {
            list.scrollListBy(-list.getHeight() / 2);
        }
    }

    @Test
    public void loadsOlderRowsAtTheTopUntilTheEnd()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 20; i++)
        {
            rows.add("new " + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        BBRefreshableChatListView list = new BBRefreshableChatListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.setHistoryLoader(new BBRefreshableChatListView.HistoryLoader()
        {
            public boolean loadMore()
            {
                // Each row is named by the count at the time of its insert. With 20 rows and a
                // batch of 10 this gives "old 20" through "old 29", the last of them at index 0.
                for (int i = 0; i < batch; i++)
                {
                    adapter.insert("old " + adapter.getCount(), 0);
                }
                return more;
            }

            public void setReachedEnd(boolean reachedEnd)
            {
                endReports.add(reachedEnd);
            }
        });

        // 10 rows with more to come: not the end.
        batch = 10;
        more = true;
        // Idling runs the load started by the first layout, which has the top row in view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, adapter.getCount());
        // The first load's last insert is at the top, and the 20 original rows now start at index
        // 10.
        assertEquals("old 29", adapter.getItem(0));
        assertEquals("new 0", adapter.getItem(10));
        assertFalse(list.reachedEnd);

        // Back at the top: 12 rows and nothing more is the end (under 14).
        batch = 12;
        more = false;
        scrollToTop(list);
        shadowOf(Looper.getMainLooper()).idle();
        // 30 + 12 = 42 rows after the second load.
        assertEquals(42, adapter.getCount());
        assertTrue(list.reachedEnd);
        // One report per load: false after the batch of 10 with more to come, then true after the
        // batch of 12 with none.
        assertEquals(List.of(false, true), endReports);

        // Once the end is reached, the top loads nothing.
        scrollToTop(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Still 42: the loader was not called again.
        assertEquals(42, adapter.getCount());
    }
}
