/*
 * Draws the tab underline as an orange bar one tab wide, pinned to the bottom of the container. As
 * pages scroll, it slides the bar by changing its left margin. Both methods divide the container
 * width by tabCount, so tabCount must be above zero.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.veltenex.common.Dimens;
import com.ixtefen.android.uikit.tab.TabIndicator;

public final class BuzzTabIndicator extends TabIndicator{
    private final int tabCount;
    public BuzzTabIndicator(int tabCount) {
        this.tabCount = tabCount;
    }
    
    @Override
    public View attachView(FrameLayout container){
        // Integer division, so a 1000px container with 3 tabs gives a 333px bar.
        final int ITEM_WIDTH = container.getWidth() / tabCount;
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.parseColor("#ffb72c"));
        FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ITEM_WIDTH, Dimens.LINE_THICKNESS);
        vlp.gravity = Gravity.BOTTOM;
        container.addView(view, vlp);
        return view;
    }

    @Override
    public void onScroll(int page, View me, FrameLayout container, int additional_offset){
        // Layout params exist only after attachView has added the view, so a scroll before that is
        // ignored.
        FrameLayout.LayoutParams vlp = (FrameLayout.LayoutParams)me.getLayoutParams();
        if(vlp != null){
            // Example: width 900, 3 tabs, page 1, offset 150 gives 900/3*1 + 150/3 = 300 + 50 =
            // 350.
            final int new_x = container.getWidth()/tabCount * page + additional_offset/tabCount;
            vlp.leftMargin = new_x;
            me.requestLayout();
        }
    }
}
