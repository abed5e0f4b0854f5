/*
 * Base item row under view type 3, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemVoiceHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 3;
    }
}
