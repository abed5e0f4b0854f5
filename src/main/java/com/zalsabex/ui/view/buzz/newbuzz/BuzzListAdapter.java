/*
 * Section adapter for the timeline list that reads everything from owner.timelineSection. The
 * list's rows, view types and ids therefore follow whatever that section holds at the moment it is
 * asked.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

import android.content.Context;

import com.veltenex.ui.base.ListSection;
import com.veltenex.ui.base.SectionAdapter;

final class BuzzListAdapter extends SectionAdapter {
	final BuzzTimelineView owner;

	public BuzzListAdapter(
			final BuzzTimelineView owner,
			Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final ListSection _getSection() {
		return owner.timelineSection;
	}

	@Override
	public final int getItemViewType(int position) {
		return owner.timelineSection.getItem(position)
				.getItemViewType();
	}

	@Override
	public final long getItemId(int position) {
		return owner.timelineSection.getItemId(position);
	}
}
