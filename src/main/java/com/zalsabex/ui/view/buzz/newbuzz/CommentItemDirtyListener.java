/*
 * When a comment payload arrives, finds the buzz item that the comment belongs to, marks that item
 * dirty in the timeline section and refreshes its row, so the row holding the comment is redrawn.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class CommentItemDirtyListener extends BTEventListener {
	final BuzzTimelineView owner;

	CommentItemDirtyListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		// An item is dirty and updated
		if (event == null || event.data == null) {
			return;
		}

		BBBuzzCommentInfo gotComment = (BBBuzzCommentInfo) event.data;
		BBBuzzItemInfo gotItem = gotComment.getItemInfo();
		// A comment with no attached item info has no row to update, so the event is dropped
		// before the section is touched.
		if (gotItem == null) {
			return;
		}

		long itemId = gotItem.getItemId();
		owner.timelineSection.setSpecificItemDirty(itemId);
		BuzzTimelineView.refreshItem(owner, itemId);
	}
}
