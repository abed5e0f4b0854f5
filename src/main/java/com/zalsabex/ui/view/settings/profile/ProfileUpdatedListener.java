/*
 * Reacts to a BuzzDataReadyEvent after a profile change by showing the updated toast, hiding the
 * activity's operation, asking UserInfoManager to refresh this user's info, and then telling the
 * view that the profile was updated.
 */
package com.zalsabex.ui.view.settings.profile;

import com.zalsabex.R;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.util.ResourceHelper;

final class ProfileUpdatedListener extends BTEventListener
{
    final BTSettingProfileView view;
    ProfileUpdatedListener(BTSettingProfileView profileView)
    {
        super();
        view = profileView;
    }

    public final void onEvent(BuzzDataReadyEvent event)
    {
        ToastUtils.showText(ResourceHelper.getString(R.string.label_profile_updated));
        BTSettingProfileView.hideActivityOp(view);
        UserInfoManager.getInstance().refreshUserInfo(view.userId, null);
        view.onProfileUpdated();
    }
}
