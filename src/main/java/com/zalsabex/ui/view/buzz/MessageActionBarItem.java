package com.zalsabex.ui.view.buzz;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zalsabex.R;
import com.veltenex.util.ResourceHelper;
import com.veltenex.ui.control.BBBadgeView;

/**
 * Action bar item that pairs a message button with an unread-count badge.
 */
final class MessageActionBarItem extends FrameLayout {
   private ImageButton button;
   private BBBadgeView badge;

   public MessageActionBarItem(Context context) {
      super(context);
      inflate(context, R.layout.bbactionbar_item_with_noti, this);
      this.button = (ImageButton)this.findViewById(R.id.myactionbar_item_btn);
      this.badge = (BBBadgeView)this.findViewById(R.id.menuitem_badge);
      this.badge.setMaxNumber(10);
   }

   public final void setMessageIcon(int icon) {
      this.button.setImageDrawable(ResourceHelper.getDrawable(icon));
   }

   @Override
   public final void setOnClickListener(View.OnClickListener listener) {
      // Clicks go to the inner button, not to this frame.
      this.button.setOnClickListener(listener);
   }

   /**
    * Zero or negative counts hide the badge.
    */
   public final void setUnreadCount(int count) {
      if(count <= 0) {
         this.badge.setVisibility(View.GONE);
      } else {
         this.badge.setText(String.valueOf(count));
         this.badge.setVisibility(View.VISIBLE);
      }
   }
}
