/*
 * Reloads the timeline adapter when an event's RequestOptions id matches the view's current
 * request. Events with a null payload do nothing.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.request.RequestOptions;

final class BuzzRefreshMatchListener extends BTEventListener {
	final BuzzTimelineView owner;

	BuzzRefreshMatchListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		if (event == null || event.data == null) {
			return;
		}

		// Reload when the id matches the current request or is the "-1" wildcard
		final RequestOptions requestId = (RequestOptions) event.data;
		// The check compares getId() strings. An event whose id is "-1" therefore reloads this
		// view whatever its current request is, and any other id must equal owner.currentRequest's
		// id exactly.
		if (requestId.getId().equals(
				owner.currentRequest.getId())
				|| requestId.getId().equals("-1")) {
			owner.listAdapter.setNotifyOnChange(false);
			BuzzTimelineView.reloadAdapter(owner);
		}
	}
}
