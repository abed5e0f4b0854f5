package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.manager.BBBuzzRequestBuddyBuzzSuccessInfo;
import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineHostSection;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.request.RequestOptions;
import com.veltenex.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the id list of a daily buzz request: advances the cursor, appends ids to itemIds and
 * updates the end and footer state.
 */
final class DailyIdListListener extends BTEventListener {
	final BuzzTimelineView owner;

	DailyIdListListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		// Received the list of ids from the networking request
		if (event == null || event.data == null) {
			return;
		}
		final BBBuzzRequestBuddyBuzzSuccessInfo info = (BBBuzzRequestBuddyBuzzSuccessInfo) event.data;
		final RequestOptions requestId = info.getRequestId();
		if (requestId == null) {
			return;
		}

		// Results are ignored unless their request is queued in pendingRequests or is the current
		// pendingRequestId.
		if (!(owner.pendingRequests.containsKey(requestId
				.getId())
				|| requestId.equals(owner.pendingRequestId))) {
			return;
		}

		if (info.getCursor() != null) {
			// Use the last item id as the cursor's item id
			long lastId = BTBuzzTimeLineHostSection.CursorBuzzId.INVALID_BUZZ_ID;
			List<Long> idList = info.getIdList();

			// With no ids, INVALID_BUZZ_ID is stored alongside the new cursor.
			if (idList != null && idList.size() > 0) {
				lastId = idList.get(idList.size() - 1);
			}
			owner.timelineSection.setCurrentCursor(info.getCursor(), lastId);
		}

		AppLogger.d("DailyIdListArrival count:%d, cursor:%s",
				info.getCount(), info.getCursor());
		if (info.getCount() > 0) {
			if (owner.itemIds == null) {
				// The first page creates the list; later pages append in arrival order.
				owner.itemIds = new ArrayList<Long>(info.getIdList());
			} else {
				owner.itemIds.addAll(info.getIdList());
			}

			// Fewer than 20 ids means the end of the list was reached
			if (info.getCount() < 20) {
				owner.timelineSection.setEnd();
				owner.loadMoreFooter.hide();
			} else {
				owner.loadMoreFooter.show();
			}
		} else {
			// No ids: mark end of feed and show the empty state
			owner.timelineSection.setEnd();
			// Only a first page empties the list; an empty later page just ends it.
			if (owner.itemIds == null) {
				owner.showEmpty();
			}
			owner.updateFooter();
			owner.updateHeader();
		}
		// The request leaves the queue only after the list and footer are updated.
		if (owner.pendingRequests.containsKey(requestId.getId())) {
			// Clear the request out of the queue after completed
			owner.pendingRequests.remove(requestId.getId());
		}
	}
}
