/*
 * Reacts to a data-ready event for the buzz timeline. It accepts the event only when its
 * RequestOptions matches one of three things: the manager's auth-refresh request, a key in
 * owner.pendingRequests, or owner.pendingRequestId. A failed network answer for the current
 * request shows an error and refreshes the header and footer without touching the list. Otherwise
 * it reloads the items from owner.itemIds or shows the empty state, then settles the end-of-list,
 * header and footer state, and finally drops the request from the pending map.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.R;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.network.NetworkEvent;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.request.RequestOptions;

final class AuthRefreshListener extends BTEventListener {
	final BuzzTimelineView owner;

	AuthRefreshListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		if (event == null
				|| event.data == null
				|| !(event.data instanceof RequestOptions)) {
			return;
		}
		final RequestOptions requestId = (RequestOptions) event.data;
		// A request that matches none of the three sources is ignored, so events raised for other
		// loads never change this view.
		if (!requestId.equals(BBBuzzItemManager
				.getInstance().getAuthRefreshRequestId())
				&& !owner.pendingRequests.containsKey(requestId
						.getId())
				&& !requestId.equals(owner.pendingRequestId)) {
			return;
		}
		// A failed answer is no empty feed: the list stays as it is and the network error shows.
		if (event instanceof NetworkEvent && !((NetworkEvent) event).isSuccess()) {
			if (requestId.equals(owner.pendingRequestId)) {
				ToastUtils.show(R.string.hud_error_network);
				owner.updateHeader();
				owner.updateFooter();
			}
			return;
		}
		owner.listAdapter.setNotifyOnChange(false);

		boolean isSectionEmpty = false;
		if (owner.itemIds != null && owner.itemIds.size() > 0) {
			BuzzTimelineView.reloadItems(owner);
		} else {
			isSectionEmpty = true;
			owner.showEmpty();
		}

		// Only the current request drives the end-of-list, header and footer state; a queued page
		// refreshes just the footer below. Example: the current request arrives while itemIds is
		// empty, so showEmpty runs, the section is marked ended and the load-more footer switches
		// to its end state.
		if (requestId.equals(owner.pendingRequestId)) {
			if (isSectionEmpty) {
				// Mark end if the section is empty
				owner.timelineSection.setEnd();
			}

			if (owner.timelineSection.isEnd()) {
				owner.loadMoreFooter
						.end();
			}

			owner.updateHeader();
			owner.updateFooter();
		}

		if (owner.pendingRequests.containsKey(requestId
				.getId())) {
			owner.updateFooter();
		}

		// Clear the request out of the queue after completed
		if (owner.pendingRequests.containsKey(requestId
				.getId())) {
			owner.pendingRequests.remove(requestId.getId());
		}
	}
}
