/*
 * Scrolls the comment list by replyPosition minus the stored offset minus the popup content's
 * measured height. It also subtracts ScreenInfo.verticalOffset unless AppConfig.skipVerticalOffset
 * is set.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.graphics.Rect;

import com.veltenex.config.AppConfig;
import com.veltenex.util.ScreenInfo;

final class ScrollToPositionRunnable implements Runnable {
	final BuzzCommentPopup owner;
	final int offset;

	ScrollToPositionRunnable(final BuzzCommentPopup owner,
			final int offset) {
		this.owner = owner;
		this.offset = offset;
	}

	@Override
	public final void run() {
		Rect anchorFrame = new Rect();
		owner.anchorView.getGlobalVisibleRect(anchorFrame);
		if (AppConfig.skipVerticalOffset) {
			// Example: replyPosition 900, offset 100 and a popup height of 200 give a scroll of
			// 600 pixels; with a verticalOffset of 50 the other branch gives 550. A duration of 1
			// ms makes the scroll nearly instant.
			int distance = owner.replyPosition - offset
					- owner.popupWindow.getContentView().getMeasuredHeight();
			owner.listView.smoothScrollBy(distance,
					1);
		} else {
			int distance = owner.replyPosition - offset
					- owner.popupWindow.getContentView().getMeasuredHeight()
					- ScreenInfo.verticalOffset;
			owner.listView.smoothScrollBy(distance,
					1);
		}
	}
}
