package com.zalsabex.bars.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalsabex.R;

/** A plain placeholder that tells a forum with a cover from one without. */
public class BTBarCoverView extends ImageView {
    public BTBarCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCoverId(null);
    }

    public void setCoverId(String coverId) {
        setImageResource(coverId == null || coverId.isEmpty() ? R.drawable.bt_bar_cover_empty : R.drawable.bt_bar_cover_default);
    }
}
