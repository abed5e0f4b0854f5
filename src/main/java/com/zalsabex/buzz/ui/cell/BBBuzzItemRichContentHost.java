/*
 * Base item row under view type 4, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemRichContentHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 4;
    }
}
