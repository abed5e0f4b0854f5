/*
 * Small wrappers over the Facebook SDK's active session: reading its state, building one on the
 * app context, and testing whether it is usable.
 */
package com.zalsabex.facebook.helper;

import android.text.TextUtils;

import com.facebook.Session;
import com.facebook.SessionState;
import com.veltenex.util.ContextHelper;

public final class SessionHelper {
    private SessionHelper() {
    }

    public static SessionState getState() {
        Session session = Session.getActiveSession();
        return session == null ? null : session.getState();
    }

    public static Session newSession() {
        return new Session(ContextHelper.getAppContext());
    }

    public static boolean checkSession(boolean refresh) {
        Session session = Session.getActiveSession();
        if (session == null && refresh) {
            session = newSession();
            Session.setActiveSession(session);
        }
        // With refresh true, any session passes, even a new unopened one; without it, the session
        // must be opened and hold a non-empty access token.
        return session != null && (refresh || session.isOpened() && !TextUtils.isEmpty(session.getAccessToken()));
    }
}
