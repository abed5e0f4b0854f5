package com.zalsabex.ui.view.buzz;

import com.zalsabex.R;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.util.ResourceHelper;

final class BuzzNetworkErrorTask implements Runnable {
   final BTBuzzView view;

   BuzzNetworkErrorTask(BTBuzzView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      this.view._hideOp();
      ToastUtils.show(ResourceHelper.getString(R.string.hud_error_network));
      // Leaves the view holding a fresh instance once this one has run.
      this.view.networkErrorTask = new BuzzNetworkErrorTask(this.view);
   }
}
