/*
 * Dispatches a popup menu choice sent as a Pair of menu id and payload. Id 1004 copies the payload
 * as text through the popup, and id 1005 shows the copy/delete menu for the payload comment. Other
 * ids are ignored.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.util.Pair;

import com.zalsabex.buzz.bean.BBBuzzCommentInfo;
import com.zalsabex.buzz.ui.BTBuzzPopupHelper;
import com.veltenex.event.EventCallback;

final class PopupMenuListener implements EventCallback {
	final BuzzCommentPopup owner;

	PopupMenuListener(final BuzzCommentPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void fire(Object eventData) {
		Pair<Integer, Object> typedEventData = (Pair<Integer, Object>) eventData;
		if (typedEventData.first.intValue() == 1004) { // 复制文本
			BuzzCommentPopup.copyText(owner, (String) typedEventData.second);
		} else if (typedEventData.first.intValue() == 1005) {
			BBBuzzCommentInfo commentItem = (BBBuzzCommentInfo) typedEventData.second;
			// A new helper replaces owner.popupHelper each time, so the field holds the helper of
			// the last menu shown.
			owner.popupHelper = new BTBuzzPopupHelper(owner.listView);
			owner.popupHelper.showCopyDeleteMenu(commentItem);
		}
	}
}
