/*
 * Click handler that opens the QR code screen for the profile view's user id, which
 * BTSettingQRActivity.launch passes on as the intent's userid extra.
 */
package com.zalsabex.ui.view.settings.profile;

import android.view.View;

import com.zalsabex.ui.view.settings.qrcode.BTSettingQRActivity;

final class QrCodeClickListener
    implements android.view.View.OnClickListener
{
    final BTSettingProfileView view;
    QrCodeClickListener(BTSettingProfileView profileView)
    {
        super();
        view = profileView;
    }

    public final void onClick(View clicked)
    {
        BTSettingQRActivity.launch(view.getContext(), view.userId);
    }
}
