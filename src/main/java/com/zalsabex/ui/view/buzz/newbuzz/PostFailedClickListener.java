/*
 * Click handler for a failed-post row that fires the local navigate-to-item notification with the
 * row's item id, leaving the navigation itself to whatever listens for it.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.view.View;

import com.zalsabex.buzz.manager.BBUIDLNotificationManager;

final class PostFailedClickListener implements View.OnClickListener {
	final PostFailedAdapter adapter;
	final long itemId;

	PostFailedClickListener(final PostFailedAdapter adapter, final long itemId) {
		this.adapter = adapter;
		this.itemId = itemId;
	}

	@Override
	public final void onClick(View v) {
		BBUIDLNotificationManager.getInstance().local.onNavigateToItem()
				.fire(Long.valueOf(itemId));
	}
}
