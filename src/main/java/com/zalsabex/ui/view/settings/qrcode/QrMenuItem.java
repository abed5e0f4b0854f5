/*
 * Action button with the menu icon. Its doAction builds a vertical popup with two items, save to
 * phone and share, and anchors it on the pressed button.
 */
package com.zalsabex.ui.view.settings.qrcode;

import android.view.View;

import com.zalsabex.R;
import com.veltenex.ui.control.ActionButton;
import com.veltenex.ui.control.PopupMenuBuilder;

final class QrMenuItem extends ActionButton
{
    final BTSettingQRView view;
    QrMenuItem(BTSettingQRView qrView)
    {
        super();
        view = qrView;
    }

    public final int getDrawable()
    {
        return R.drawable.icon_menu;
    }

    public final void doAction(View anchor)
    {
        PopupMenuBuilder menuBuilder = new PopupMenuBuilder(view.getContext());
        // Integer tags 1 and 2 are the values QrMenuClickListener switches on; the view's
        // menuListener receives the clicks.
        menuBuilder.addLabeledItem(R.string.bt_photos_save_phone, -999, Integer.valueOf(1));
        menuBuilder.addLabeledItem(R.string.bt_photos_share_facebook, -999, Integer.valueOf(2));
        menuBuilder.setListener(view.menuListener);
        menuBuilder.buildVerticalMenu();
        menuBuilder.showAsPopup(anchor);
    }
}
