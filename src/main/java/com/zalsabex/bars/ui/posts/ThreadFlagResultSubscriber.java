/*
 * Handles the result of changing a thread flag: the operation indicator is hidden first, a failure
 * other than result code 4 shows a failure toast, and result code 4 for the shown thread opens a
 * confirm box with no cancel button. The message is chosen by matching the request id against
 * mFullStickyRequestId, then mStickyRequestId, with a generic alert for any other id.
 */
package com.zalsabex.bars.ui.posts;

import android.view.View;

import com.zalsabex.bars.R;
import com.zalsabex.bars.data.ObjectId;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.ui.control.BBPopupConfirmBox;
import com.veltenex.util.ResourceHelper;

class ThreadFlagResultSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    ThreadFlagResultSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        this.postsView._hideOp();
        // Result code 4 skips the failure toast even when isSuccess is false and falls through to
        // the popup branch; a success with any other code shows nothing.
        if (!result.isSuccess() && result.mResultCode != 4) {
            // Failed to update the thread flag
            ToastUtils.show(R.string.bt_bar_update_thread_flag_failure);
        } else if (result.data instanceof ObjectId) {
            ObjectId objectId = (ObjectId) result.data;
            if (objectId.getThreadId() == this.postsView.mThreadInfo.getThreadId() && result.mResultCode == 4) {
                // show pop up to prompt user that it has reached the
                // Sticky/Full Sticky limit
                String messageString;
                // A null request id matches neither stored id and gets the generic message.
                if (result.mRequestId != null && result.mRequestId.equals(this.postsView.mFullStickyRequestId)) {
                    messageString = ResourceHelper.getString(R.string.bt_bar_max_full_sticky_reached);

                } else if (result.mRequestId != null && result.mRequestId.equals(this.postsView.mStickyRequestId)) {
                    messageString = ResourceHelper.getString(R.string.bt_bar_sticky_thread_max_num_reached);
                } else {
                    messageString = ResourceHelper.getString(R.string.alert_error);
                }
                BBPopupConfirmBox box = new BBPopupConfirmBox(this.postsView.getContext(), messageString);
                box.setCancelButtonVisibility(View.GONE);
                box.showAtCenter(this.postsView);
            }
        }
    }
}
