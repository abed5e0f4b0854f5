/*
 * Text banner for a failed post. `setItemId` looks the item up in `BBBuzzItemManager` and fills
 * the `buzz_post_failed` format with its text, or with "" when no item is found.
 */
package com.zalsabex.buzz.ui.cell;

import android.app.Activity;
import android.widget.TextView;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.veltenex.util.ResourceHelper;

public class BBBuzzPostFailedHost extends TextView {
    public BBBuzzPostFailedHost(Activity activity) {
        super(activity);
        setBackgroundColor(ResourceHelper.getColor(R.color.buzz_failed_bg));
        // Padding is given in raw pixels.
        setPadding(24, 16, 24, 16);
    }

    public void setItemId(long itemId) {
        BBBuzzItemInfo item = BBBuzzItemManager.getInstance().getItem(itemId);
        setText(String.format(ResourceHelper.getString(R.string.buzz_post_failed), item == null ? "" : item.getText()));
    }
}
