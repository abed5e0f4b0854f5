/* Stand-in for the Facebook SDK 3.x sign-in service (not rebuilt): opening a session signs in at once. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static final class NewPermissionsRequest {
        final Activity activity;
        final List<String> permissions;
        StatusCallback callback;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public NewPermissionsRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    private static volatile Session activeSession;

    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private final List<String> permissions = new ArrayList<>();
    private SessionState state = SessionState.CREATED;
    private String accessToken;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * Unlike the SDK, which shows the Facebook login screen, this stub signs in at once with a
     * generated local token and reports OPENING then OPENED synchronously.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        Session session = activeSession;
        if (session == null || session.state == SessionState.CLOSED || session.state == SessionState.CLOSED_LOGIN_FAILED)
            session = new Session(activity);
        if (!allowLoginUI && session.accessToken == null)
            return null;
        setActiveSession(session);
        if (callback != null && !session.callbacks.contains(callback))
            session.callbacks.add(callback);
        session.authorize(activity, Collections.<String>emptyList());
        return session;
    }

    private void authorize(Activity activity, List<String> asked) {
        setState(SessionState.OPENING);
        if (activity == null || activity.isFinishing()) {
            accessToken = null;
            setState(SessionState.CLOSED_LOGIN_FAILED);
            return;
        }
        for (String permission : asked)
            if (!permissions.contains(permission))
                permissions.add(permission);
        if (accessToken == null)
            accessToken = "local-" + UUID.randomUUID();
        setState(SessionState.OPENED);
    }

    private void setState(SessionState newState) {
        state = newState;
        for (StatusCallback callback : callbacks)
            callback.call(this, newState, null);
    }

    public final boolean isOpened() {
        return state.isOpened();
    }

    public final SessionState getState() {
        return state;
    }

    public final List<String> getPermissions() {
        return new ArrayList<>(permissions);
    }

    public final boolean isPermissionGranted(String permission) {
        return permissions.contains(permission);
    }

    public final void requestNewReadPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    public final void requestNewPublishPermissions(NewPermissionsRequest request) {
        requestNewPermissions(request);
    }

    /**
     * The SDK asks the user to approve new permissions; this stub grants them immediately.
     */
    private void requestNewPermissions(NewPermissionsRequest request) {
        if (!isOpened())
            throw new UnsupportedOperationException("the session is not open");
        if (request.callback != null && !callbacks.contains(request.callback))
            callbacks.add(request.callback);
        authorize(request.activity, request.permissions);
    }

    public final String getAccessToken() {
        return accessToken;
    }

    /**
     * Always returns false, whereas the SDK uses this call to pass the login result back to the
     * session.
     */
    public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public final void closeAndClearTokenInformation() {
        accessToken = null;
        permissions.clear();
        setState(SessionState.CLOSED);
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }
}
