package com.zalsabex.ui.view.buzz;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a feed view where it is shown outside the home tabs. */
public class BTBuzzWrapperView extends FrameLayout {
    final BTBuzzView buzzView;

    public BTBuzzWrapperView(Context context) {
        super(context);
        buzzView = new BTBuzzView(context);
        addView(buzzView);
        post(new BuzzWrapperEmptyTask(this));
    }
}
