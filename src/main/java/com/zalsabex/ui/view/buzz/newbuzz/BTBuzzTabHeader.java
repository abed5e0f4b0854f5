/*
 * Tab header showing one centered title, stretched to the header's width and padded above and
 * below.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixtefen.android.uikit.tab.cell.GBaseTabHeaderView;

public final class BTBuzzTabHeader extends GBaseTabHeaderView {
    private final TextView title;

    public BTBuzzTabHeader(Context context) {
        super(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // The padding is 24 raw pixels, not dp, so it looks smaller on denser screens.
        title.setPadding(0, 24, 0, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
