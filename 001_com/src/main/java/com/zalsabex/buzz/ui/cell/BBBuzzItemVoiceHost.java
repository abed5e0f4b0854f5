package com.zalsabex.buzz.ui.cell;

/** Item type 2: voice. */
public class BBBuzzItemVoiceHost extends BBBuzzBaseItemHost {
    @Override
    public int getItemViewType() {
        return 3;
    }
}
