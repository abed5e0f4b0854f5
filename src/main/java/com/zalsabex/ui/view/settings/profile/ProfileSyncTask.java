/*
 * Profile task that does no outside work: start dismisses the HUD taken from the base class and
 * completes with SUCCESS inside start itself.
 */
package com.zalsabex.ui.view.settings.profile;

import com.veltenex.manager.task.TaskCallback;
import com.veltenex.manager.task.TaskResult;

final class ProfileSyncTask extends ProfileTask
{
    final BTSettingProfileActivity activity;
    ProfileSyncTask(BTSettingProfileActivity settingActivity, String text, TaskCallback callback, BTSettingProfileView profileView)
    {
        super(text, callback, profileView);
        activity = settingActivity;
    }

    protected final void start()
    {
        // The HUD is dismissed before complete, so it is already down when the result is reported.
        getHud().dismiss();
        complete(TaskResult.SUCCESS);
    }
}
