/*
 * Opens the comment input popup for a comment on a buzz item itself. It reads the item id and a
 * list position from a Pair and loads the item from the database. It clears replyUserId so the
 * comment targets no user and sets the generic hint. It then shows the popup, keeps it invisible
 * and posts a ReplyScrollRunnable to scroll the list.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import com.zalsabex.R;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.veltenex.event.EventCallback;
import com.veltenex.util.ResourceHelper;

final class CommentReplyListener implements EventCallback {
	final BuzzCommentPopup owner;

	CommentReplyListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		final Pair<Long, Integer> typedEventData = (Pair<Long, Integer>) eventData;
		final long itemId = typedEventData.first;
		owner.replyPosition = typedEventData.second;
		owner.replyItem = DatabaseManager.getBuzzItemDao().get(itemId);
		owner.replyUserId = 0;
		owner.input.setHint(ResourceHelper.getString(R.string.hint_send_comment));
		owner.popupWindow.showAtLocation(owner.anchorView, Gravity.TOP | Gravity.LEFT, 0, 0);
		// The popup is shown but kept invisible here. The scroll is posted rather than run inline,
		// so it executes on the UI message queue after this call has returned.
		owner.popupWindow.getContentView().setVisibility(View.INVISIBLE);
		owner.anchorView.postDelayed(new ReplyScrollRunnable(this), 0);
	}
}
