/*
 * Relays every event it receives to the owning buzz view, which redraws itself through its refresh
 * method.
 */
package com.zalsabex.ui.view.buzz;

import com.zalsabex.buzz.event.Event;
import com.zalsabex.buzz.event.Subscriber;

final class BuzzRefreshSubscriber implements Subscriber {
   final BTBuzzView view;

   BuzzRefreshSubscriber(BTBuzzView view) {
      this.view = view;
   }

   public final void onEvent(Event event) {
      this.view.refresh();
   }
}
