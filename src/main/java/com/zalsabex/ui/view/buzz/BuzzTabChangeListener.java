/*
 * Reacts to tab switches in the buzz view. Moving to the friend or nearby buzz tab calls
 * _displayOp when that tab's loading flag is set, and calls _hideOp otherwise. The scroll-state
 * callback is ignored.
 */
package com.zalsabex.ui.view.buzz;

import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.ixtefen.android.uikit.tab.TabChangeListener;

final class BuzzTabChangeListener implements TabChangeListener {
   final BTBuzzView view;

   BuzzTabChangeListener(BTBuzzView view) {
      this.view = view;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onTabChanged(int oldIndex, int newIndex) {
      // Tab indexes come from the config singleton on each change. Any index other than the friend
      // or nearby one calls neither method.
      if(newIndex == BuzzConfigHelper.getInstance().getFriendBuzzTabIndex()) {
         if(this.view.friendBuzzLoading) {
            this.view._displayOp("", true);
         } else {
            this.view._hideOp();
         }
      } else if(newIndex == BuzzConfigHelper.getInstance().getNearbyBuzzTabIndex()) {
         if(this.view.nearbyBuzzLoading) {
            this.view._displayOp("", true);
         } else {
            this.view._hideOp();
         }
      }

   }
}
