package com.zalsabex.ui.view.buzz.timeline;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.ui.cell.BBBuzzBaseItemHost;

import java.util.Comparator;

final class BuzzItemComparator implements Comparator {
   final BuzzItemTimelineSection owner;

   BuzzItemComparator(BuzzItemTimelineSection owner) {
      this.owner = owner;
   }

   @Override
   public final int compare(Object first, Object second) {
      BBBuzzItemInfo firstItem = (BBBuzzItemInfo)((BBBuzzBaseItemHost)first).getData();
      BBBuzzItemInfo secondItem = (BBBuzzItemInfo)((BBBuzzBaseItemHost)second).getData();
      if(firstItem.getItemState() == 1) {
         return secondItem.getItemState() == 1?secondItem.getTimeStamp() - firstItem.getTimeStamp():-1;
      } else if(secondItem.getItemState() == 1) {
         return 1;
      } else {
         long difference = secondItem.getItemId() - firstItem.getItemId();
         // Using the sign of the difference keeps the long result inside int.
         return difference > 0L?1:(difference < 0L?-1:0);
      }
   }
}
