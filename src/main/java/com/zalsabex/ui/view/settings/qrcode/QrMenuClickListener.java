/*
 * Handles the QR menu. Tag 1 saves the displayed QR bitmap to the gallery through PhotoSaver, tag
 * 2 asks the hosting BTSettingQRActivity to share, and any other tag does nothing.
 */
package com.zalsabex.ui.view.settings.qrcode;

import android.graphics.drawable.BitmapDrawable;

import com.veltenex.manager.ui.PhotoSaver;
import com.veltenex.ui.control.MenuItemClickListener;

final class QrMenuClickListener
    implements MenuItemClickListener
{
    final BTSettingQRView view;
    QrMenuClickListener(BTSettingQRView qrView)
    {
        super();
        view = qrView;
    }

    public final void onMenuItemClick(Object tag)
    {
        // Tags arrive as Integer values set by QrMenuItem; a tag of another type fails this cast.
        switch(((Integer)tag).intValue())
        {
        default:
            return;

        case 1:
            PhotoSaver.getInstance().saveToGallery((((BitmapDrawable)view.qrImage.getDrawable()).getBitmap()));
            return;

        case 2:
            ((BTSettingQRActivity)view.getActivity()).shareToFacebook();
            return;
        }
    }
}
