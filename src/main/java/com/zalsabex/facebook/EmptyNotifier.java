/*
 * When run, fires the profile-photos data event with a null payload.
 */
package com.zalsabex.facebook;

import com.veltenex.core.event.DataEventManager;

final class EmptyNotifier implements Runnable {
	@Override
	public final void run() {
		DataEventManager.getInstance().getProfilePhotosEvent().fire(null);
	}
}
