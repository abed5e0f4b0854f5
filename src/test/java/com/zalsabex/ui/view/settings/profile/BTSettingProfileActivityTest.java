/*
 * Exercises the profile settings screen under Robolectric. open() has a plain host activity call
 * the screen's launch helper for user 8, takes the intent that call started, adds a referral extra
 * and builds the screen from it, so each test sees the intent the launch path produces. Tests
 * click rows, then check the next started activity, whether the screen is finishing, its pendingOp
 * flag, the latest toast, or a caption loaded from an AppServer.
 */
package com.zalsabex.ui.view.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.veltenex.config.AppConfig;
import com.zalsabex.R;
import com.zalsabex.ViewIds;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineActivity;
import com.zalsabex.facebook.FacebookManagerTest;
import com.zalsabex.ui.view.settings.qrcode.BTSettingQRActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class BTSettingProfileActivityTest {
    static BTSettingProfileActivity open(int referral) {
        // launch needs a host to start from; Robolectric records the started intent instead of
        // opening the screen, so it is read back below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BTSettingProfileActivity.launch(host, 8);
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("referral", referral);
        return Robolectric.buildActivity(BTSettingProfileActivity.class, intent).setup().get();
    }

    @Test
    public void qrRowOpensQrScreenOfTheUser() {
        BTSettingProfileActivity activity = open(0);
        activity.findViewById(R.id.profile_qr_row).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTSettingQRActivity.class.getName(), next.getComponent().getClassName());
        // The user id 8 given at launch is passed on to the QR screen as "userid".
        assertEquals(8, next.getIntExtra("userid", -1));
    }

    @Test
    public void timelineRowOpensTimelineOrFinishesForReferralOne() {
        BTSettingProfileActivity activity = open(0);
        activity.findViewById(R.id.profile_timeline_row).performClick();
        assertEquals(BTBuzzTimeLineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With referral 1 the timeline row finishes the screen instead of starting the timeline
        // activity.
        BTSettingProfileActivity referred = open(1);
        referred.findViewById(R.id.profile_timeline_row).performClick();
        assertTrue(referred.isFinishing());
        assertNull(shadowOf(referred).getNextStartedActivity());
    }

    @Test
    public void importWithoutAProfileAlbumEndsTheWaitWithoutANetworkError() throws Exception {
        // The graph answer for the albums query holds only a wall album, so no profile album is
        // found; the import must still clear pendingOp and show no error toast.
        FacebookManagerTest.graph("{'GET me/albums':{'data':[{'id':'5','type':'wall'}]}}");
        Session.setActiveSession(null);
        BTSettingProfileActivity activity = open(0);
        activity.findViewById(R.id.profile_import_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.pendingOp);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uncachedUserIsAskedForAndCaptionedByName() throws Exception {
        AppServer server = new AppServer();
        // A user not yet cached must be requested from this server; the name lands in the first
        // child of profileView's first child, polled for up to 200 rounds of 20 ms, and the server
        // is stopped before the assertion.
        AppConfig.serverPort = server.start(0);
        BTSettingProfileActivity activity = open(0);
        TextView caption = (TextView) ((ViewGroup) activity.profileView.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < 200 && !"Gus".contentEquals(caption.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        assertEquals("Gus", caption.getText().toString());
    }

    @Test
    public void keepWaitingBoxAnswersAfterAGarbageCollection() {
        BTSettingProfileActivity activity = open(0);
        // With pendingOp set, askToKeepWaiting shows the box and returns true; collecting garbage
        // before pressing cancel checks the box still reaches the activity and finishes it.
        activity.pendingOp = true;
        assertTrue(BTSettingProfileActivity.askToKeepWaiting(activity));
        System.gc();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(ViewIds.cancel_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
