/*
 * Handles the result of a blacklist request started from the comment popup. Only the event whose
 * request id equals owner.blacklistRequestId is processed, and only while a pending user id other
 * than -1 is stored.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.R;
import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.types.RequestResultEvent;
import com.veltenex.manager.friend.FriendManager;
import com.veltenex.manager.ui.ToastUtils;

final class BlacklistUpdateListener extends BTEventListener {
	final BuzzCommentPopup owner;

	BlacklistUpdateListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent e) {
		if (e == null) {
			return;
		}

		RequestResultEvent event = (RequestResultEvent) e;
		if (owner.blacklistUserId == -1
				|| owner.blacklistRequestId == null
				|| !owner.blacklistRequestId.equals(event.mRequestId)) {
			return;
		}
		// On success the user is marked blacklisted, the popup is told, and blacklistUserId
		// returns to -1, so a repeated event for the same request is ignored. On failure the
		// pending id is kept and a network error toast shows.
		if (event.isSuccess()) {
			FriendManager.getInstance().markBlacklisted(
					owner.blacklistUserId);
			owner.onBlacklisted();
			ToastUtils.show(R.string.hud_blacklist_updated);
			owner.blacklistUserId = -1;
		} else {
			ToastUtils.show(R.string.hud_error_network);
		}
	}
}
