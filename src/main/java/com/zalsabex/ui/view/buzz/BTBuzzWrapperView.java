/*
 * Frame layout that builds a BTBuzzView as its child and posts a BuzzWrapperEmptyTask to run on
 * the view's message queue afterwards.
 */
package com.zalsabex.ui.view.buzz;

import android.content.Context;
import android.widget.FrameLayout;

public class BTBuzzWrapperView extends FrameLayout {
    final BTBuzzView buzzView;

    public BTBuzzWrapperView(Context context) {
        super(context);
        buzzView = new BTBuzzView(context);
        addView(buzzView);
        post(new BuzzWrapperEmptyTask(this));
    }
}
