/*
 * A centred text footer for a paged list. It starts hidden. show() displays a loading label, end()
 * displays a no-more label, and hide() takes it out of layout.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zalsabex.R;

final class LoadMoreFooter extends TextView {
    LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        hide();
    }

    void show() {
        setText(R.string.buzz_loading);
        setVisibility(VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }

    void end() {
        setText(R.string.buzz_no_more);
        setVisibility(VISIBLE);
    }
}
