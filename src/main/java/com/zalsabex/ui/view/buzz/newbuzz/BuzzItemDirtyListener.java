/*
 * When an event carries a Long item id, marks that one item dirty in the timeline section and then
 * refreshes its row in the view. Events with any other payload, or none, are ignored.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class BuzzItemDirtyListener extends BTEventListener {
	final BuzzTimelineView owner;

	BuzzItemDirtyListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		// An item is dirty and updated
		if (event == null
				|| event.data == null
				|| !(event.data instanceof Long)) {
			return;
		}
		final long itemId = (Long) event.data;
		owner.timelineSection.setSpecificItemDirty(itemId);
		BuzzTimelineView.refreshItem(owner, itemId);
	}
}
