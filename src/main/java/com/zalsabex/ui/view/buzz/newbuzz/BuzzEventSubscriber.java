/*
 * Starts a blacklist request when an event carries an Integer user id. The user id and a fresh
 * request token are stored on the owning popup first, so its result listener can match the
 * response.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.event.Event;
import com.zalsabex.buzz.event.Subscriber;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.request.RequestOptions;

final class BuzzEventSubscriber implements Subscriber {
	final BuzzCommentPopup owner;

	BuzzEventSubscriber(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	/**
	 * Data that is not an Integer, null included, leaves the popup's blacklist state unchanged.
	 */
	public final void onEvent(Event event) {
		if (event.data instanceof Integer) {
			// A new RequestOptions per request ties the result event to this request.
			owner.blacklistRequestId = new RequestOptions();
			owner.blacklistUserId = (Integer) event.data;
			FriendManager.getInstance().requestBlacklist(
					owner.blacklistUserId,
					owner.blacklistRequestId);
		}
	}
}
