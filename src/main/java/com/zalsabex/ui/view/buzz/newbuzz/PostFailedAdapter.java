/*
 * Supplies the views of the failed-post strip: an optional header at position 0, followed by one
 * row per id in owner.postFailedIds. getView checks each id against the item manager. It prunes
 * any id whose item is gone or no longer in state 1, posting a refresh instead of returning a row.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.view.View;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.manager.BBBuzzItemManager;
import com.zalsabex.buzz.ui.cell.BBBuzzPostFailedHost;
import com.veltenex.ui.control.ViewListProvider;

final class PostFailedAdapter implements ViewListProvider {
	final BuzzTimelineView owner;

	PostFailedAdapter(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final int getCount() {
		// With a header and two failed ids the count is 3, and position 2 maps to postFailedIds
		// index 1.
		return owner.postFailedIds.size()
				+ (owner.hasHeader ? 1 : 0);
	}

	@Override
	public final View getView(int position) {
		if (owner.hasHeader) {
			if (position == 0) {
				return owner.headerView;
			} else {
				position -= 1;
			}
		}
		BBBuzzPostFailedHost view = new BBBuzzPostFailedHost(owner._getHostView()
				.getActivity());
		long itemId = owner.postFailedIds.get(position);
		BBBuzzItemInfo item = BBBuzzItemManager.getInstance()
				.getItem(itemId);
		// Only items still in the failed state (1) are shown
		if (item == null || item.getItemState() != 1) {
			// The id is removed by its Long value and null is returned for this slot. The refresh
			// is posted rather than run, so the strip is rebuilt after this getView call has
			// finished.
			owner.postFailedIds.remove(Long.valueOf(itemId));
			owner.postFailedView.post(new PostFailedRefreshRunnable(this));
			return null;
		}
		view.setItemId(itemId);
		view.setOnClickListener(new PostFailedClickListener(this, itemId));
		return view;
	}
}
