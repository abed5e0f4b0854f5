/*
 * Hosts the QR code screen. launch sends the user id as the userid extra, and _onUIBuild reads it
 * back and builds a BTSettingQRView. shareToFacebook passes the FacebookShareTask to
 * FacebookManager.loginThen. That task reads userId and qrView from this activity, and
 * onActivityResult forwards every result to FacebookManager.
 */
package com.zalsabex.ui.view.settings.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalsabex.facebook.FacebookManager;
import com.veltenex.ui.base.BBBaseActionActivity;
import com.veltenex.util.RunnableTask;

public class BTSettingQRActivity extends BBBaseActionActivity
{
    int userId;
    private RunnableTask shareTask = new FacebookShareTask(this);
    BTSettingQRView qrView;

    public static void launch(Context context, int userId)
    {
        Intent intent = new Intent();
        intent.putExtra("userid", userId).setClass(context, BTSettingQRActivity.class);
        context.startActivity(intent);
    }

    protected void _onUIBuild(Bundle bundle)
    {
        super._onUIBuild(bundle);
        // Without the userid extra, userId becomes -1 and the view is built for that id.
        userId = getIntent().getIntExtra("userid", -1);
        qrView = new BTSettingQRView(this, userId);
        setContentView(qrView);
    }

    protected void onDestroy()
    {
        qrView = null;
        // The share task reads qrView, which is cleared just above, and it is cancelled here as
        // well.
        shareTask.cancelRunnable();
        super.onDestroy();
    }

    public final void shareToFacebook()
    {
        FacebookManager.getInstance().loginThen(this, true, shareTask);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        FacebookManager.handleActivityResult(this, requestCode, resultCode, intent);
    }
}
