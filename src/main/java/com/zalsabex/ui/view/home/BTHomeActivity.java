/*
 * Builds one home tab view per activity instance, chosen from the launch intent, and forwards the
 * lifecycle to it. The action bar is set up on build, notifications are installed and the view
 * shown on resume, notifications are freed on pause, and the view is torn down on destroy.
 */
package com.zalsabex.ui.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsabex.ui.view.buzz.BTBuzzView;
import com.zalsabex.ui.view.hive.BTHiveView;
import com.veltenex.ui.base.BBBaseActionActivity;

/** The launcher: shows the hive tab, or the buzz tab when the extra "tab" is "buzz". */
public class BTHomeActivity extends BBBaseActionActivity {
    public static final String EXTRA_TAB = "tab";
    public static final String TAB_BUZZ = "buzz";

    private BTHomeTabView tabView;

    public static void showBuzzTab(Context context) {
        Intent intent = new Intent(context, BTHomeActivity.class).putExtra(EXTRA_TAB, TAB_BUZZ);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void _onUIBuild(Bundle savedInstanceState) {
        super._onUIBuild(savedInstanceState);
        // Any other extra, or none, gives the hive tab. The choice is made once per activity
        // instance.
        tabView = TAB_BUZZ.equals(getIntent().getStringExtra(EXTRA_TAB)) ? new BTBuzzView(this) : new BTHiveView(this, false);
        setContentView(tabView);
        tabView.configureActionBar(getBBActionBar());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabView.onInstallBBNotification();
        tabView.onShowView();
    }

    @Override
    protected void onPause() {
        // Notifications are freed before super.onPause(), mirroring their install after
        // super.onResume().
        tabView.onFreeBBNotification();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        tabView.onDestroy();
        super.onDestroy();
    }
}
