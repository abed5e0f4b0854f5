/*
 * When the result mapping of a posted item arrives, changes the section's entry from the local
 * request id to the returned item id and refreshes that row. It also drops the request id from the
 * failed-post list if it was there.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.manager.BBBuzzItemCommentResultMapping;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class PostedCommentListener extends BTEventListener {
	final BuzzTimelineView owner;

	PostedCommentListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		if (event == null || event.data == null) {
			return;
		}
		final BBBuzzItemCommentResultMapping mapping = (BBBuzzItemCommentResultMapping) event.data;
		final long requestId = mapping.requestId;
		owner.timelineSection.updatePostedItem(requestId, mapping.itemId);
		BuzzTimelineView.refreshItem(owner, requestId);

		// Refresh postfail view if needed
		if (owner.postFailedIds.contains(requestId)) {
			owner.postFailedIds.remove(Long.valueOf(requestId));
			owner.postFailedView.refresh();
		}
	}
}
