/*
 * Runs when a load finishes. It resets the loading state and hides the load-more footer, switches
 * the footer to its end state if the section has reached its end, then calls onLoadDone.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

final class LoadFinishRunnable implements Runnable {
	final BuzzTimelineView owner;

	LoadFinishRunnable(final BuzzTimelineView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.resetLoading();

		// Handle load-more footer updates
		if (owner.loadMoreFooter != null) {
			owner.loadMoreFooter.hide();
		}

		// The hide comes before end, so the footer of a finished section is left in its end state
		// rather than hidden.
		if (owner.timelineSection != null && owner.timelineSection.isEnd() && owner.loadMoreFooter != null) {
				owner.loadMoreFooter
						.end();
		}
		BuzzTimelineView.onLoadDone(owner);
	}

}
