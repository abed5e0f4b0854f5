/*
 * Share task run through FacebookManager's login. It picks title and description strings by
 * whether the user is a service account, then passes the view's imageId and the activity to
 * ShareHelper.shareImage.
 */
package com.zalsabex.ui.view.settings.qrcode;

import com.zalsabex.R;
import com.zalsabex.facebook.share.ShareHelper;
import com.veltenex.bean.BBUserInfo;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.util.ResourceHelper;
import com.veltenex.util.RunnableTask;

final class FacebookShareTask extends RunnableTask
{
    final BTSettingQRActivity activity;
    FacebookShareTask(BTSettingQRActivity qrActivity)
    {
        super();
        activity = qrActivity;
    }

    protected final void start()
    {
        BBUserInfo userInfo = UserInfoManager.getInstance().getUserInfo(activity.userId);
        String title = ResourceHelper.getString(userInfo.isService() ? R.string.facebook_pa_name : R.string.label_fb_add_me_on_zalsabex);
        String description = ResourceHelper.getString(userInfo.isService() ? R.string.facebook_pa_description : R.string.label_fb_scan_qr);
        // qrView must still be set here; the activity clears it in onDestroy, where this task is
        // cancelled.
        ShareHelper.shareImage(activity.qrView.getImageId(), activity, title, description);
    }
}
