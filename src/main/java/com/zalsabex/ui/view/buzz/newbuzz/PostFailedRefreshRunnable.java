/*
 * Posted by the failed-post adapter to refresh the failed-post view after it has pruned an id.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

final class PostFailedRefreshRunnable implements Runnable {
	final PostFailedAdapter adapter;

	PostFailedRefreshRunnable(final PostFailedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		adapter.owner.postFailedView.refresh();
	}
}
