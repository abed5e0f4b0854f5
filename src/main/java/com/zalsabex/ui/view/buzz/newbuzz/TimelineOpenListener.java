/*
 * Opens a user's buzz timeline screen from the comment popup, taking the user id from an Integer
 * event payload and using the popup's activity as the host.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineActivity;
import com.veltenex.event.EventCallback;

final class TimelineOpenListener implements EventCallback {
	final BuzzCommentPopup owner;

	TimelineOpenListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		final int userId = (Integer) eventData;
		BTBuzzTimeLineActivity.showTimeLine(BuzzCommentPopup.getActivity(owner),
				userId);
	}
}
