/*
 * Hosts the profile settings view for the user id from the launch intent and runs the Facebook
 * profile import. importFromFacebook() logs in through FacebookManager with an
 * ImportFbProfileTask. runImport, also registered with TaskManager under IMPORT_FB_PROFILE, starts
 * a sync or save task under a loading display. pendingOp marks an import in flight, which
 * askToKeepWaiting and finishWithoutWaiting consult or clear.
 */
package com.zalsabex.ui.view.settings.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veltenex.manager.UserInfoManager;
import com.veltenex.manager.task.TaskCallback;
import com.veltenex.manager.task.TaskManager;
import com.veltenex.manager.task.TaskResult;
import com.veltenex.ui.base.BBBaseActionReferralActivity;
import com.veltenex.ui.control.BBPopupConfirmBox;
import com.veltenex.util.RunnableTask;
import com.zalsabex.R;
import com.zalsabex.facebook.FacebookManager;

public class BTSettingProfileActivity extends BBBaseActionReferralActivity implements TaskCallback {
    static final String IMPORT_FB_PROFILE = "import_fb_profile";
    /**
     * True from the start of runImport until onTaskFinished or finishWithoutWaiting clears it.
     */
    boolean pendingOp;
    BTSettingProfileView profileView;
    private final RunnableTask importTask = new ImportFbProfileTask(this);
    /**
     * One method reference is kept so the very instance registered in _onUIBuild can be
     * unregistered in onDestroy. A fresh this::runImport would be a different object.
     */
    private final Runnable importRunner = this::runImport;
    /** Kept here: the box holds its callback weakly. */
    private final ConfirmBoxCallback confirmBoxCallback = new ConfirmBoxCallback(this);

    public static void launch(Context context, int userId) {
        Intent intent = new Intent();
        // Without this extra, _onUIBuild reads the user id as -1.
        intent.putExtra("userid", userId).setClass(context, BTSettingProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void _onUIBuild(Bundle bundle) {
        super._onUIBuild(bundle);
        // The view gets the user id once, when the UI is built.
        profileView = new BTSettingProfileView(this, getIntent().getIntExtra("userid", -1));
        setContentView(profileView);
        TaskManager.getInstance().register(IMPORT_FB_PROFILE, importRunner);
    }

    final void importFromFacebook() {
        FacebookManager.getInstance().loginThen(this, true, importTask);
    }

    private void runImport() {
        pendingOp = true;
        String text = getString(R.string.label_profile_importing);
        // Service accounts get a sync task, others a save task. Each is run at once on the calling
        // thread, with this activity passed as its callback.
        if (UserInfoManager.getInstance().getUserInfo(profileView.userId).isService())
            new ProfileSyncTask(this, text, this, profileView).run();
        else
            new ProfileSaveTask(this, text, this, profileView).run();
    }

    @Override
    public void onTaskFinished(TaskResult result) {
        // Clears the flag and the progress display whatever the result was.
        pendingOp = false;
        _hideOp();
    }

    static boolean askToKeepWaiting(BTSettingProfileActivity activity) {
        // With no import running, no box is shown and false lets the caller go ahead.
        if (!activity.pendingOp)
            return false;
        BBPopupConfirmBox box = new BBPopupConfirmBox(activity, activity.getString(R.string.label_profile_keep_waiting));
        box.setCallback(activity.confirmBoxCallback);
        box.showAtCenter(activity.profileView);
        // True tells the caller the box is up and the user is being asked.
        return true;
    }

    static void finishWithoutWaiting(BTSettingProfileActivity activity) {
        // Drops the pending flag and finishes at once, without waiting for the import.
        activity.pendingOp = false;
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passes activity results to FacebookManager so a login that returns here can complete.
        FacebookManager.handleActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the runner added in _onUIBuild and cancels the login follow-up task, so
        // neither runs against a destroyed activity.
        TaskManager.getInstance().unregister(IMPORT_FB_PROFILE, importRunner);
        importTask.cancelRunnable();
        super.onDestroy();
    }
}
