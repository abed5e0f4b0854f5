/*
 * Handles an id-list event for nearby club buzz. Errors and events of other types are ignored.
 * Otherwise itemIds is reset to a copy of the nearby list's current batch, and the event's own
 * ids, when there are any, are fetched with a new GetNearbyClubBuzzRequest that is started at
 * once.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.nearbyBuzz.NearbyBuzzList;
import com.zalsabex.club.network.buzz.GetNearbyClubBuzzRequest;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.types.BuzzIdListEvent;

import java.util.ArrayList;
import java.util.List;

final class NearbyClubBuzzListener extends BTEventListener {
	final BuzzTimelineView owner;

	NearbyClubBuzzListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		if (event instanceof BuzzIdListEvent) {
			final BuzzIdListEvent typedEvent = (BuzzIdListEvent) event;
			if (typedEvent.hasError()) {
				return;
			}
			final List<Long> newBuzzIds = typedEvent.idList;
			// itemIds comes from the shared current batch, not from the event's list; the event's
			// ids only feed the request.
			owner.itemIds = new ArrayList<Long>(NearbyBuzzList.getInstance()
					.getCurrentBatch());
			if (newBuzzIds.size() > 0) {
				GetNearbyClubBuzzRequest request = new GetNearbyClubBuzzRequest(
						newBuzzIds);
				request.start();
			}
		}
	}
}
