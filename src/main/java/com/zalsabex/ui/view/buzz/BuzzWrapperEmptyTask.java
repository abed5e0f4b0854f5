/*
 * Runnable that keeps a reference to a buzz wrapper view; its run method does no work.
 */
package com.zalsabex.ui.view.buzz;

final class BuzzWrapperEmptyTask implements Runnable {
   final BTBuzzWrapperView wrapperView;

   BuzzWrapperEmptyTask(BTBuzzWrapperView wrapperView) {
      this.wrapperView = wrapperView;
   }

   @Override
   public final void run() {
   }
}
