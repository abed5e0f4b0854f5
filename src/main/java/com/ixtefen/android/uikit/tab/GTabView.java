/*
 * A vertical layout of three stacked parts: a row of tab headers, a strip for a selection
 * indicator and a content frame. setAdapter fills the header row and the content frame from a
 * TabAdapter. It keeps headers and contents in parallel lists indexed by tab, then selects tab 0.
 * setSelectedIndex shows one content view and marks its header selected. It then notifies the
 * pages, the indicator and the listener.
 */
package com.ixtefen.android.uikit.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;

import java.util.ArrayList;
import java.util.List;

public class GTabView extends LinearLayout {
    private final LinearLayout headerRow;
    private final FrameLayout indicatorStrip;
    private final FrameLayout contentFrame;
    private final List<View> headers = new ArrayList<View>();
    private final List<GBaseTabContentView> contents = new ArrayList<GBaseTabContentView>();
    private TabIndicator indicator;
    private View indicatorView;
    private TabChangeListener listener;
    private int selectedIndex = -1;

    public GTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerRow = new LinearLayout(context);
        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        indicatorStrip = new FrameLayout(context);
        addView(indicatorStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentFrame = new FrameLayout(context);
        // Height 0 with weight 1 lets the content frame take all vertical space left after the
        // header row and the strip.
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(TabAdapter adapter) {
        Context context = getContext();
        for (int i = 0; i < adapter.getTabCount(); i++) {
            // Copied to a final local so each click listener selects its own tab.
            final int index = i;
            // Dividers go only between headers, so 3 tabs get 2 dividers.
            if (i > 0)
                headerRow.addView(adapter.getDividerView(context));
            View header = adapter.getHeaderItem(context, i);
            header.setOnClickListener(v -> setSelectedIndex(index));
            // Width 0 with weight 1 gives every header an equal share of the row.
            headerRow.addView(header, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            headers.add(header);
            GBaseTabContentView content = adapter.getContentItem(context, i);
            // Every page starts hidden; the setSelectedIndex(0) call below shows the first one.
            content.setVisibility(GONE);
            contentFrame.addView(content);
            contents.add(content);
        }
        setSelectedIndex(0);
    }

    public void setIndicator(TabIndicator indicator) {
        this.indicator = indicator;
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.listener = listener;
    }

    public int getTabCount() {
        return contents.size();
    }

    public GBaseTabContentView getContentView(int index) {
        return contents.get(index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Reselecting the current tab does nothing, so no callback fires twice.
        if (index == selectedIndex)
            return;
        int oldIndex = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).setVisibility(i == index ? VISIBLE : GONE);
            headers.get(i).setSelected(i == index);
        }
        // oldIndex is -1 on the first selection, when there is no page to hide.
        if (oldIndex >= 0)
            contents.get(oldIndex).onTabHidden();
        contents.get(index).onTabShown();
        // No indicator view exists before the first size change, so until then only onSizeChanged
        // places the indicator.
        if (indicatorView != null)
            indicator.onScroll(index, indicatorView, indicatorStrip, 0);
        if (listener != null)
            listener.onTabChanged(oldIndex, index);
    }

    /** The indicator is sized from the strip's width, so it is attached once the width is known. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after layout. It is skipped when there is no indicator, no measured
        // strip or no selection. Any earlier indicator view is removed first, so repeated resizes
        // keep only one.
        post(() -> {
            if (indicator == null || indicatorStrip.getWidth() == 0 || selectedIndex < 0)
                return;
            if (indicatorView != null)
                indicatorStrip.removeView(indicatorView);
            indicatorView = indicator.attachView(indicatorStrip);
            indicator.onScroll(selectedIndex, indicatorView, indicatorStrip, 0);
        });
    }
}
