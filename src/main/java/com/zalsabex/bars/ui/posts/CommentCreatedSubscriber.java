/*
 * Reacts to the result of creating a comment: the operation indicator is hidden first in both
 * outcomes, then a success or failure toast is shown.
 */
package com.zalsabex.bars.ui.posts;

import com.zalsabex.bars.R;
import com.zalsabex.bars.logic.subscriber.BTBarEventUISubscriber;
import com.zalsabex.bars.logic.subscriber.BTBarSubscriberCommon;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.event.bus.network.NetworkEvent;

class CommentCreatedSubscriber extends BTBarEventUISubscriber {
    final BTBarPostsView postsView;
    
    CommentCreatedSubscriber(BTBarPostsView view, BTBarSubscriberCommon.OnEventType type) {
        super(type);
        postsView = view;
    }
    
    @Override
    public void onNetworkEvent(NetworkEvent result) {
        this.postsView._hideOp();
        if (result.isSuccess()) {
            ToastUtils.show(R.string.bt_bar_msg_create_comment_successfully);
            
            // Clearing the text and hiding the keyboard happen only on success, so after a failure
            // the typed comment stays in the box for another try.
            this.postsView.mCommentEditText.setText("");
            this.postsView.hideKeyboard();
        } else {
            ToastUtils.show(R.string.bt_bar_error_create_comment);
        }
    }
}
