package com.zalsabex.ui.view.settings.profile;

import com.veltenex.ui.control.DialogCancelCallback;

final class ProfileExitCallback
    implements DialogCancelCallback
{
    final BTSettingProfileActivity activity;
    ProfileExitCallback(BTSettingProfileActivity profileActivity)
    {
        super();
        activity = profileActivity;
    }

    @Override
    public final void onCancelled()
    {
        // On dialog cancel, finishWithoutWaiting runs only when askToKeepWaiting returns false for the activity.
        if(!BTSettingProfileActivity.askToKeepWaiting(activity))
            BTSettingProfileActivity.finishWithoutWaiting(activity);
    }
}
