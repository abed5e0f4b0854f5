/*
 * Builds the buzz tab strip's pieces: a header per tab, a content view per tab and a thin divider
 * between headers. Both header and content selection compare the position with the friend tab
 * index from BuzzConfigHelper, and every other position gets the nearby variant.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsabex.R;
import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.zalsabex.ui.view.buzz.newbuzz.friend.BTFriendBuzzTabView;
import com.zalsabex.ui.view.buzz.newbuzz.nearby.BTNearbyBuzzTabView;
import com.veltenex.common.Dimens;
import com.veltenex.util.ResourceHelper;
import com.ixtefen.android.uikit.tab.TabAdapter;
import com.ixtefen.android.uikit.tab.cell.GBaseTabContentView;
import com.ixtefen.android.uikit.tab.cell.GBaseTabHeaderView;

/**
 * This adapter is used for both the friend and nearby buzz tabs.
 */
public final class BuzzTabAdapter extends TabAdapter{
    
    /**
     * The number of tabs comes from BuzzConfigHelper, not from this adapter.
     */
    @Override
    public int getTabCount(){
        return BuzzConfigHelper.getInstance().getTabCount();
    }

    @Override
    public View getDividerView(Context context){
        LinearLayout divider = new LinearLayout(context);
        divider.setBackgroundResource(R.drawable.bt_buzz_tab_border);
        // The divider is LINE_THICKNESS wide and fills the full height of the header row.
        divider.setLayoutParams(new LinearLayout.LayoutParams(Dimens.LINE_THICKNESS, ViewGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }

    @Override
    public GBaseTabHeaderView getHeaderItem(final Context context, final int position){
        BTBuzzTabHeader returntab;
        // Only the friend index is matched, so any other position, even one past the tab count,
        // gets a nearby header.
        if(position == BuzzConfigHelper.getInstance().getFriendBuzzTabIndex()){
            returntab = new BTBuzzTabHeader(context);
            returntab.setTitle(ResourceHelper.getString(R.string.title_friends));
            // When isHideNearbyBuzz is set, the friend header is made GONE and takes no space in
            // the header row.
            if (BuzzConfigHelper.getInstance().isHideNearbyBuzz())
            {
                returntab.setVisibility(View.GONE);
            }
        } else {
            returntab =new BTBuzzTabHeader(context);
            returntab.setTitle(ResourceHelper.getString(R.string.label_nearby));
        }
        
        return returntab;
    }

    @Override
    public GBaseTabContentView getContentItem(final Context context, final int position){
        // Each call builds a new view. The friend view gets the id anim_right_img and any other
        // position gets anim_left_img, so the two content views carry distinct ids.
        if(position == BuzzConfigHelper.getInstance().getFriendBuzzTabIndex()){
            GBaseTabContentView returnTabContentView = new BTFriendBuzzTabView(context);
            returnTabContentView.setId(R.id.anim_right_img);
            return returnTabContentView;
        } else {
            GBaseTabContentView returnTabContentView = new BTNearbyBuzzTabView(context);
            returnTabContentView.setId(R.id.anim_left_img);
            return returnTabContentView;
        }
    }
}
