/*
 * Covers LoadingDialogController's show and dismiss against a live activity and a finishing one.
 * On a live activity, show creates one LoadingDialog with the given text, and a second show reuses
 * that same dialog; dismiss then hides it. On a finishing activity no dialog is created at all.
 * With showWithCancel, cancelling the dialog runs the callback once, by which time isShowing is
 * already false.
 */
package com.veltenex.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogControllerTest
{
    /**
     * One controller per test. setContext gives it the activity that each dialog is built on.
     */
    private final LoadingDialogController controller = new LoadingDialogController();

    @Test
    public void showsOnceForALiveActivityAndNotForAFinishingOne()
    {
        controller.setContext(Robolectric.setupActivity(Activity.class));
        controller.show("Saving", true);
        // The shadow's latest dialog is the one show just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saving", ((LoadingDialog) dialog).text.getText().toString());
        // the spinner keeps its own small size, the title shows under it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LoadingDialog) dialog).text.getHeight() > 0);
        controller.show("Again", false);
        // A second show while the dialog is open creates no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        controller.dismiss();
        assertFalse(dialog.isShowing());
        assertFalse(controller.isShowing());

        // Resetting clears the latest dialog, so the null check below can only see a dialog made
        // for the finishing activity.
        ShadowDialog.reset();
        Activity finishing = Robolectric.setupActivity(Activity.class);
        finishing.finish();
        controller.setContext(finishing);
        controller.show("", true);
        // No dialog exists, so show returned without creating one for the finishing activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.isShowing());
    }

    @Test
    public void cancelCallsBackAfterHiding()
    {
        List<Boolean> showingAtCallback = new ArrayList<>();
        controller.setContext(Robolectric.setupActivity(Activity.class));
        // The callback records what isShowing returned at the moment it ran.
        controller.showWithCancel("", () -> showingAtCallback.add(controller.isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.cancel();
        // Idling lets any callback posted to the main looper run. The single false shows the
        // callback ran once, and after the dialog was hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), showingAtCallback);
        assertFalse(dialog.isShowing());
    }
}
