/*
 * Turns seek bar progress into a floor number through postsView.getSeekFloorNum: during a drag it
 * only updates the jump count text, and on release it jumps to that floor.
 */
package com.zalsabex.bars.ui.posts;

import android.view.View;
import android.widget.SeekBar;

class FloorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BTBarPostsView postsView;
    
    FloorSeekBarListener(BTBarPostsView view) {
        postsView = view;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only the indicator text follows the thumb; no jump happens here.
        int floorNum = this.postsView.getSeekFloorNum(progress);
        this.postsView.updateJumpCountText(floorNum);
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.postsView.mSeekBarIndicateTextView.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The indicator is hidden before the jump, and the floor is then read from
        // postsView.mSeekBar rather than the seekBar argument.
        this.postsView.mSeekBarIndicateTextView.setVisibility(View.GONE);
        // The jump uses the final progress only.
        int floorNum = this.postsView.getSeekFloorNum(this.postsView.mSeekBar.getProgress());
        this.postsView.jumpToFloor(floorNum, false);
    }
}
