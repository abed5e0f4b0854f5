/*
 * Opens the comment input popup for a reply to an existing comment. It reads the comment id and
 * list position from a Pair and loads the comment. When the comment is found, it targets the
 * comment's buzz item and author and sets the hint to "@name:". The popup is then shown invisibly
 * and a CommentScrollRunnable is posted.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.veltenex.event.EventCallback;

final class ReplyCommentListener implements EventCallback {
	final BuzzCommentPopup owner;

	ReplyCommentListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		Pair<Long, Integer> typedEventData = (Pair<Long, Integer>) eventData;
		final long itemId = typedEventData.first;
		owner.replyPosition = typedEventData.second;
		BBBuzzCommentInfo replyedItem = DatabaseManager
				.getBuzzCommentDao().get(itemId);
		// If the comment is not in the database the popup still opens, and replyItem, replyUserId
		// and the hint keep whatever values they held before.
		if (replyedItem != null) {
			owner.replyItem = replyedItem.getItemInfo();
			owner.replyUserId = replyedItem.getUserId();
			owner.input
					.setHint(String.format(
							"@%s:",
							replyedItem.getUserInfo()
									.getDisplayName()));
		}
		owner.popupWindow.showAtLocation(owner.anchorView, Gravity.TOP | Gravity.LEFT,
				0, 0);
		owner.popupWindow.getContentView().setVisibility(View.INVISIBLE);
		owner.anchorView.postDelayed(new CommentScrollRunnable(this), 0);
	}
}
