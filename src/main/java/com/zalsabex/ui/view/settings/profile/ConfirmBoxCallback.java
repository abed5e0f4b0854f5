package com.zalsabex.ui.view.settings.profile;

import com.veltenex.ui.control.BBPopupConfirmBoxListener;

final class ConfirmBoxCallback
    implements BBPopupConfirmBoxListener
{
    final BTSettingProfileActivity activity;
    ConfirmBoxCallback(BTSettingProfileActivity profileActivity)
    {
        super();
        activity = profileActivity;
    }

    public final void onBBPopupConfirmBoxButtonClicked(boolean flag)
    {
        // Confirm replays activity.pendingOp through _displayOp with empty text; decline calls
        // finishWithoutWaiting, as ProfileExitCallback does.
        if(flag)
            activity._displayOp("", activity.pendingOp);
        else
            BTSettingProfileActivity.finishWithoutWaiting(activity);
    }
}
