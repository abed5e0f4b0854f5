/*
 * Menu click handler that keeps one string from construction and copies it to the clipboard when
 * the clicked menu id is 1004; any other id does nothing.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.veltenex.manager.ClipboardHelper;
import com.veltenex.ui.control.MenuItemClickListener;

final class CopyMenuClickListener implements MenuItemClickListener {
	final BuzzCommentPopup owner;
	private String text;

	public CopyMenuClickListener(final BuzzCommentPopup owner,
			String clickText) {
		this.owner = owner;
		text = clickText;
	}

	@Override
	public final void onMenuItemClick(Object menuId) {
		if ((Integer) menuId == 1004) {
			ClipboardHelper.getInstance().copy(text);
		}
	}
}
