package com.zalsabex.ui.view.buzz.timeline;

import com.zalsabex.buzz.event.BuzzEvents;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.BusType;
import com.veltenex.event.bus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

final class BuzzDataReadyTask implements Runnable {
   final List ids;
   final int position;
   final BuzzItemTimelineSection owner;
   final List items;

   BuzzDataReadyTask(BuzzItemTimelineSection owner, List items, List ids, int position) {
      this.owner = owner;
      this.items = items;
      this.ids = ids;
      this.position = position;
   }

   @Override
   public final void run() {
      // Runs on the TaskLoop and adds the hosts that loadOlderItems prepared.
      if(this.items.size() > 0) {
         if(this.owner.isEmpty) {
            this.owner.mapItemHosts.clear();
            this.owner.m_itemHosts.clear();
            this.owner.isEmpty = false;
         }

         int index = 0;
         // ids and items are aligned in order: each id without a live host takes the next item.
         for(Long id : (List<Long>)this.ids) {
            if(this.owner.mapItemHosts.containsKey(id)) {
               if(this.owner.mapItemHosts.get(id).get() != null) {
                  continue;
               }

               this.owner.mapItemHosts.remove(id);
            }

            this.owner.mapItemHosts.put(id, new WeakReference(this.items.get(index)));
            ++index;
         }

         this.owner.m_itemHosts.addAll(this.items);
         Collections.sort(this.owner.m_itemHosts, new BuzzItemComparator(this.owner));
      }

      // Posted even when nothing was added. The payload is the added count and the position the
      // caller passed in.
      EventBus.post(BuzzEvents.FRIEND_BUZZ_DATA_READY, new BuzzDataReadyEvent(new int[]{this.items.size(), this.position}), BusType.UI_BUS);
   }
}
