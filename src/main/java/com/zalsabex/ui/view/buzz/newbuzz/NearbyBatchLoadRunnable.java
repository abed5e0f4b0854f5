/*
 * Loads the current nearby batch into the timeline. An empty batch marks the section ended,
 * itemIds is replaced by a copy of the batch, and the section is asked to load those ids even when
 * the batch is empty.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;

import java.util.ArrayList;
import java.util.List;

final class NearbyBatchLoadRunnable implements Runnable {
	final BuzzTimelineView owner;

	NearbyBatchLoadRunnable(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		List<Long> newItemIds = NearbyBuzzList.getInstance().getCurrentBatch();
		if (newItemIds.size() <= 0) {
			owner.timelineSection.setEnd();
		}

		owner.itemIds = new ArrayList<Long>(newItemIds);
		owner.timelineSection.loadItemsByIdList(newItemIds);
	}
}
