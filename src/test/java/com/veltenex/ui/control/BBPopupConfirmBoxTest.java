/*
 * Tests the confirm popup and its paste variants. The first test opens a box three times and
 * clicks, in turn, the confirm button, the cancel button and the root view. It expects the
 * callback answers true, false and false, and the popup closed after each click. The second test
 * checks the paste layouts: the image is the first child of the menu panel and an empty title is
 * hidden. The vertical variant shows a non-empty title and labels the confirm button "Send".
 */
package com.veltenex.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsabex.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BBPopupConfirmBoxTest
{
    private final List<Boolean> answers = new ArrayList<>();
    /**
     * Each answer the box reports is appended, so the final list also checks the order of the
     * three rounds.
     */
    private final BBPopupConfirmBoxListener listener = answers::add;
    private Activity activity;
    private View anchor;

    @Before
    public void setUp()
    {
        // The anchor view becomes the activity's content, so the popup has an attached view to be
        // shown against.
        activity = Robolectric.setupActivity(Activity.class);
        anchor = new View(activity);
        activity.setContentView(anchor);
    }

    @Test
    public void confirmReportsTrueCancelAndBackgroundReportFalse()
    {
        // View.NO_ID stands for the background case: the root view itself is clicked instead of a
        // button found by id.
        for (int target : new int[] {ViewIds.confirm_btn, ViewIds.cancel_btn, View.NO_ID})
        {
            // A fresh box is built each round because each click closes the previous one.
            BBPopupConfirmBox box = new BBPopupConfirmBox(activity, "Leave?");
            box.setCallback(listener);
            box.showAtCenter(anchor);
            assertTrue(box.popupWindow.isShowing());
            (target == View.NO_ID ? box.m_rootView : box.m_rootView.findViewById(target)).performClick();
            assertFalse(box.popupWindow.isShowing());
        }
        // One answer per round, in loop order: confirm gives true, while cancel and the background
        // give false.
        assertEquals(Arrays.asList(true, false, false), answers);
    }

    @Test
    public void pasteBoxShowsImageAboveTextAndHidesEmptyTitle()
    {
        ImageView image = new ImageView(activity);
        // The empty title here is what should leave the title view GONE.
        PasteConfirmBox box = new PasteConfirmBox(activity, "", image);
        LinearLayout panel = (LinearLayout) box.m_rootView.findViewById(ViewIds.menu_panel);
        // The image passed in is placed first in the menu panel, above the title text.
        assertSame(image, panel.getChildAt(0));
        assertEquals(View.GONE, box.m_rootView.findViewById(ViewIds.app_name).getVisibility());

        // VerticalPasteConfirmBox fits in a PasteConfirmBox variable, so the same field lookups
        // apply to it.
        box = new VerticalPasteConfirmBox(activity, "Paste this?", new ImageView(activity));
        TextView title = (TextView) box.m_rootView.findViewById(ViewIds.app_name);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Paste this?", title.getText().toString());
        assertEquals("Send", ((Button) box.m_rootView.findViewById(ViewIds.confirm_btn)).getText().toString());
    }
}
