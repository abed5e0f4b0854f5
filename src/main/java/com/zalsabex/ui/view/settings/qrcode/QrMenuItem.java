package com.zalsabex.ui.view.settings.qrcode;

import android.view.View;

import com.zalsabex.R;
import com.veltenex.ui.control.ActionButton;
import com.veltenex.ui.control.PopupMenuBuilder;

final class QrMenuItem extends ActionButton
{
    final BTSettingQRView view;
    QrMenuItem(BTSettingQRView btsettingqrview)
    {
        super();
        view = btsettingqrview;
    }

    public final int getDrawable()
    {
        return R.drawable.icon_menu;
    }

    public final void doAction(View anchor)
    {
        PopupMenuBuilder popupmenubuilder = new PopupMenuBuilder(view.getContext());
        // QrMenuClickListener switches on the Integer tags 1 and 2: 1 saves to the gallery and 2
        // shares to Facebook. Keep both classes in step.
        popupmenubuilder.addLabeledItem(R.string.bt_photos_save_phone, -999, Integer.valueOf(1));
        popupmenubuilder.addLabeledItem(R.string.bt_photos_share_facebook, -999, Integer.valueOf(2));
        popupmenubuilder.setListener(view.menuListener);
        popupmenubuilder.buildVerticalMenu();
        popupmenubuilder.showAsPopup(anchor);
    }
}
