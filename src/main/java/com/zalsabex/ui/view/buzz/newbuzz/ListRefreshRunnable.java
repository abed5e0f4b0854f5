/*
 * Wraps the owning timeline view so that running it calls BuzzTimelineView.onRefreshDone with that
 * view.
 */
package com.zalsabex.ui.view.buzz.newbuzz;

final class ListRefreshRunnable implements Runnable {
    final BuzzTimelineView owner;

    ListRefreshRunnable(final BuzzTimelineView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BuzzTimelineView.onRefreshDone(owner);
    }
}
