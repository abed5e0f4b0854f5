package com.zalsabex.ui.view.settings.profile;

import com.veltenex.ui.control.DialogCancelCallback;

final class ProfileExitCallback
    implements DialogCancelCallback
{
    final BTSettingProfileActivity activity;
    ProfileExitCallback(BTSettingProfileActivity btsettingprofileactivity)
    {
        super();
        activity = btsettingprofileactivity;
    }

    @Override
    public final void onCancelled()
    {
        // On dialog cancel, access$3600 runs only when access$3500 returns false for the activity.
        if(!BTSettingProfileActivity.access$3500(activity))
            BTSettingProfileActivity.access$3600(activity);
    }
}
