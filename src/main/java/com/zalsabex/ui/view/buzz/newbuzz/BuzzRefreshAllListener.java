/*
 * On any data-ready event, whatever its payload, switches off adapter change notifications and
 * reloads the whole timeline adapter.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import com.veltenex.event.bus.BTEventListener;
import com.veltenex.event.bus.BuzzDataReadyEvent;

final class BuzzRefreshAllListener extends BTEventListener {
	final BuzzTimelineView owner;

	BuzzRefreshAllListener(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void onEvent(BuzzDataReadyEvent event) {
		owner.listAdapter.setNotifyOnChange(false);
		BuzzTimelineView.reloadAdapter(owner);
	}
}
