/*
 * Opens the detail screen for a buzz item by id. It first stores the popup's sourceIndex under the
 * "source_index" setting, then loads the item from the local database and picks the detail
 * arguments according to where the item came from.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.zalsabex.buzz.bean.BBBuzzItemInfo;
import com.zalsabex.buzz.dao.DatabaseManager;
import com.zalsabex.club.orm.bean.DBClubInfo;
import com.veltenex.event.EventCallback;
import com.veltenex.manager.SettingsManager;
import com.veltenex.manager.ui.BuzzNavigator;

final class ItemOpenListener implements EventCallback {
	final BuzzCommentPopup owner;

	ItemOpenListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		final long itemId = (Long) eventData;
		SettingsManager.getInstance()
				._setInt("source_index",
						owner.sourceIndex);
		BBBuzzItemInfo item = DatabaseManager
				.getBuzzItemDao().get(itemId);
		// An id missing from the local database opens nothing, although the setting has already
		// been written.
		if (item == null) {
			return;
		}
		// Club items pass the club's name and icon when the club is stored locally, and fixed
		// fallback values when it is not. Normal items open only when their user id is positive,
		// so a user id of 0 or less does nothing.
		if (item.isFromClub()) {
			// Club feed
			com.zalsabex.club.orm.DatabaseManager dbManager = com.zalsabex.club.orm.DatabaseManager
					.getInstance();
			DBClubInfo clubInfo = dbManager.getClubInfoDao().get(
					item.getClubId());
			if (clubInfo != null) {
				BuzzNavigator.showBuzzDetail(BuzzCommentPopup.getActivity(owner), itemId, false, clubInfo.getName(),
						clubInfo.getIcon());
			} else {
				BuzzNavigator.showBuzzDetail(BuzzCommentPopup.getActivity(owner), itemId, false, "club", 1L);
			}
		} else {
			// Normal feed
			if (item.getUserId() > 0) {
				BuzzNavigator.showBuzzDetail(BuzzCommentPopup.getActivity(owner), itemId, false, null, -1L);
			}
		}
	}
}
