/*
 * Opens an image preview from the comment popup when an image-display event arrives, but only
 * while the popup's list view is shown. Events raised while the list is hidden are dropped.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.manager.BBUIDLNotificationManager;
import com.veltenex.event.EventCallback;

final class ImagePreviewListener implements EventCallback {
	final BuzzCommentPopup owner;

	ImagePreviewListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		if (!owner.listView.isShown()) {
			return;
		}

		final BBUIDLNotificationManager.DLDisplayPostImageInfo typedEventData = (BBUIDLNotificationManager.DLDisplayPostImageInfo) eventData;
		BuzzCommentPopup.previewImage(owner, typedEventData.info);
	}
}
