/*
 * Item row under view type 10 that shows a fixed unsupported-item string instead of the item's
 * text. That string is also the payload of the copy long press.
 */
package com.zalsabex.buzz.ui.cell;

import com.zalsabex.R;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.veltenex.util.ResourceHelper;

public class BBBuzzItemUnsupportedHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    protected String _getText(BBBuzzItemInfo item) {
        return ResourceHelper.getString(R.string.buzz_unsupported);
    }
}
