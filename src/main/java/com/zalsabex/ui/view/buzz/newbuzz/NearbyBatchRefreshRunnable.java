/*
 * Handles a batch the same way as a load, except that the section load is skipped for an empty
 * batch. itemIds still becomes an empty copy, so an empty refresh clears the ids while the section
 * keeps the items it already holds.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;

import java.util.ArrayList;
import java.util.List;

final class NearbyBatchRefreshRunnable implements Runnable {
	final BuzzTimelineView owner;

	NearbyBatchRefreshRunnable(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final List<Long> newItemIds = NearbyBuzzList.getInstance()
				.getCurrentBatch();
		if (newItemIds.size() <= 0) {
			owner.timelineSection.setEnd();
		}

		owner.itemIds = new ArrayList<Long>(newItemIds);
		if (newItemIds.size() > 0) {
			owner.timelineSection.loadItemsByIdList(newItemIds);
		}
	}
}
