/*
 * Turns the result of a "me" request into a FacebookUser for the listener, posting the listener's
 * failure task instead when no user came back.
 */
package com.zalsabex.facebook;

import com.zalsabex.facebook.listener.MeRequestListener;
import com.veltenex.loop.TaskLoop;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

final class MeCallback implements Request.GraphUserCallback {
	final MeRequestListener listener;

	MeCallback(MeRequestListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onCompleted(GraphUser user, Response response) {
		// something wrong here, the user is null
		if (user == null) {
			// With a null listener the result is dropped.
			if (listener != null) {
				TaskLoop.getInstance().post(listener.getFailureTask());
			}
		}
		else if (listener != null) {
			listener.setUser(new FacebookUser(user));
			listener.onComplete();
		}
	}
}
