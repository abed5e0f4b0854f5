/*
 * Base item row under view type 0, showing the item's own text and no media.
 */
package com.zalsabex.buzz.ui.cell;

public class BBBuzzItemWordHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 0;
    }
}
