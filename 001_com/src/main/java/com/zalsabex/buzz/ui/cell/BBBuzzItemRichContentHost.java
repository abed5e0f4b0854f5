package com.zalsabex.buzz.ui.cell;

/** Item type 3: rich content. */
public class BBBuzzItemRichContentHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 4;
    }
}
