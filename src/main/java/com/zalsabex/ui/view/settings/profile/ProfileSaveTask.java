/*
 * Profile task whose start asks FacebookManager to fetch profile photos and hands it a
 * SuccessNotifier, which completes this task with SUCCESS once it runs.
 */
package com.zalsabex.ui.view.settings.profile;

import com.zalsabex.facebook.FacebookManager;
import com.veltenex.manager.task.TaskCallback;

final class ProfileSaveTask extends ProfileTask
{
    final BTSettingProfileActivity activity;
    ProfileSaveTask(BTSettingProfileActivity settingActivity, String text, TaskCallback callback, BTSettingProfileView profileView)
    {
        super(text, callback, profileView);
        activity = settingActivity;
    }

    protected final void start()
    {
        FacebookManager.getInstance().fetchProfilePhotos(new SuccessNotifier(this));
    }
}
