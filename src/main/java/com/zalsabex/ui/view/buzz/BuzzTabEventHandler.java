package com.zalsabex.ui.view.buzz;

import com.zalsabex.buzz.ui.BuzzConfigHelper;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class BuzzTabEventHandler extends BTEventListener {
   final BTBuzzView view;

   BuzzTabEventHandler(BTBuzzView view) {
      this.view = view;
   }

   @Override
   public final void onEvent(BuzzDataReadyEvent event) {
      BTBuzzView.setNearbyBuzzLoading(this.view, false);
      // With the nearby tab selected, the indicator is hidden as soon as data arrives.
      if(this.view.tabView.getSelectedIndex() == BuzzConfigHelper.getInstance().getNearbyBuzzTabIndex()) {
         this.view._hideOp();
      }

      // Hides the indicator once neither feed is still loading, whatever tab is selected.
      if(!this.view.friendBuzzLoading && !this.view.nearbyBuzzLoading && this.view.isOperationShowing()) {
         this.view._hideOp();
      }

   }
}
