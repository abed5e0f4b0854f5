/*
 * Tests PopupMenuBuilder in its fullscreen form and in showMenu styles 0 to 2. In each, the three
 * item titles appear in order, and clicking the third reports its tag to the listener and closes
 * the popup. An item with a null tag closes the popup without reporting anything. The helpers find
 * item titles by walking the shown view tree and click whichever view holds the click listener.
 */
package com.veltenex.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsabex.R;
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
public class PopupMenuBuilderTest
{
    /**
     * Receives each tag the menu reports, so a test can check both what was reported and how many
     * times.
     */
    private final List<Object> clicked = new ArrayList<>();
    // The builder holds its listener weakly: the test keeps it alive.
    private final MenuItemClickListener listener = clicked::add;
    private View anchor;

    @Before
    public void setUp()
    {
        Activity activity = Robolectric.setupActivity(Activity.class);
        anchor = new View(activity);
        activity.setContentView(anchor);
    }

    /** style -1 is the fullscreen menu. Items: Friends (tag 1), Hive (tag 2), Radar (tag 3). */
    private PopupMenuBuilder shown(int style, Object lastTag)
    {
        // Builds the same three-item menu titled "Pick". Only the third tag varies, so a test can
        // give it a null tag.
        PopupMenuBuilder menu = new PopupMenuBuilder(anchor.getContext(), "Pick");
        menu.addItem(R.string.title_friends, 1);
        menu.addItem(R.string.title_hive, 2);
        menu.addItem(R.string.title_radar, lastTag);
        menu.setListener(listener);
        // Style -1 goes through buildFullscreenMenu and show; every other value goes through
        // showMenu(style) and showAsPopup.
        if (style == -1)
        {
            menu.buildFullscreenMenu();
            menu.show(anchor);
        }
        else
        {
            menu.showMenu(style);
            menu.showAsPopup(anchor);
        }
        // Every style must leave popupHolder showing before the test clicks anything.
        assertTrue(menu.popupHolder.isShowing());
        return menu;
    }

    /**
     * A depth-first walk, parent before children, so titles are collected in layout order. Only
     * views with the menuitem_title id and non-empty text are kept, and the cast assumes that id
     * is always on a TextView.
     */
    private static void collectItems(View view, List<TextView> out)
    {
        if (view.getId() == ViewIds.menuitem_title && ((TextView) view).getText().length() > 0)
        {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collectItems(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> labels(List<TextView> items)
    {
        List<String> labels = new ArrayList<>();
        for (TextView item : items)
        {
            labels.add(item.getText().toString());
        }
        return labels;
    }

    /**
     * Clicks the title itself if it has a listener, otherwise its parent row, because the listener
     * may sit on either depending on style.
     */
    private static void click(TextView item)
    {
        (item.hasOnClickListeners() ? item : (View) item.getParent()).performClick();
    }

    @Test
    public void eachStyleShowsItsItemsAndReportsTheClickedTag()
    {
        // Covers the fullscreen form (-1) and popup styles 0, 1 and 2 in one loop.
        for (int style = -1; style <= 2; style++)
        {
            PopupMenuBuilder menu = shown(style, 3);
            List<TextView> items = new ArrayList<>();
            collectItems(menu.menuView, items);
            if (style == -1)
            {
                // The fullscreen layout gives its "Pick" header the same title id, and the header
                // comes first in the walk, so it is removed before the items are compared.
                assertEquals("Pick", items.remove(0).getText().toString());
            }
            assertEquals(Arrays.asList("Friends", "Hive", "Radar"), labels(items));
            click(items.get(2));
            // The expected list is typed as List<Object> so it compares equal to `clicked`, which
            // holds the Integer tag 3.
            assertEquals(Arrays.<Object>asList(3), clicked);
            assertFalse(menu.popupHolder.isShowing());
            // Cleared so each style's round sees only its own click.
            clicked.clear();
        }
    }

    @Test
    public void itemWithoutTagReportsNothingButCloses()
    {
        // Style 0 with a null tag on the third item.
        PopupMenuBuilder menu = shown(0, null);
        List<TextView> items = new ArrayList<>();
        collectItems(menu.menuView, items);
        click(items.get(2));
        assertTrue(clicked.isEmpty());
        assertFalse(menu.popupHolder.isShowing());
    }
}
