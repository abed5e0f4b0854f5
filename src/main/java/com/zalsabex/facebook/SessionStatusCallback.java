/*
 * Reacts to session state changes: once a session opens it detaches itself, makes the session
 * active and runs the parked login action. A failed login shows an error toast and fires the UI
 * error event; other unopened states are only logged.
 */
package com.zalsabex.facebook;

import com.zalsabex.facebook.helper.LoginActionQueue;
import com.veltenex.core.event.UiEventManager;
import com.veltenex.manager.ui.ToastUtils;
import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	final FacebookManager manager;

	SessionStatusCallback(FacebookManager manager) {
		this.manager = manager;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			// Removing itself keeps later state changes of this session from running the pending
			// action again.
			session.removeCallback(this);

			Session.setActiveSession(session);
			LoginActionQueue.runPending();
			
			com.veltenex.util.AppLogger.debug("auth session is active");
		}
		else {
			com.veltenex.util.AppLogger.debug("auth session is not open");
			if (session.getState().equals(SessionState.CLOSED_LOGIN_FAILED)) {
				ToastUtils.show(FacebookStringIds.facebook_error);
				UiEventManager.getInstance().getErrorEvent().fire(Integer.valueOf(153));
			}
		}
	}
}
