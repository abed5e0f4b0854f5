/*
 * Drives the Facebook SDK's static active Session for one app-wide instance: login, permission
 * requests and Graph requests for the user, profile picture, profile photos and friends. Actions
 * that need a login are parked with LoginActionQueue, and the shared sessionCallback runs them
 * once the session opens. Each Graph request gets its own callback; albums chain to profile
 * images, and missing data posts an empty result through TaskLoop. The cached currentUser is set
 * by callers and cleared on logout.
 */
package com.zalsabex.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalsabex.facebook.helper.LoginActionQueue;
import com.zalsabex.facebook.helper.SessionHelper;
import com.zalsabex.facebook.listener.FriendsCallback;
import com.zalsabex.facebook.listener.FriendsListener;
import com.zalsabex.facebook.listener.MeRequestListener;
import com.veltenex.manager.ui.ToastUtils;
import com.veltenex.loop.TaskLoop;
import com.veltenex.network.NetworkState;
import com.veltenex.util.ResourceHelper;
import com.facebook.AppEventsLogger;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookManager {
	/**
	 * Shared by session opening and permission requests, so both end in the same pending-action
	 * handling.
	 */
	private Session.StatusCallback sessionCallback;

	private GraphUser currentUser;

	private FacebookManager() {
		this.sessionCallback = new SessionStatusCallback(this);
	}

	private static FacebookManager instance;

	/**
	 * Lazily creates the single instance, locking only when it is still null.
	 */
	public static FacebookManager getInstance() {
		if (instance == null) {
			synchronized (FacebookManager.class) {
				if (instance == null) {
					instance = new FacebookManager();
				}
			}
		}

		return instance;
	}

	/**
	 * True for any active session, opened or not.
	 */
	public static boolean isSessionActive() {
		return Session.getActiveSession() != null;
	}

	/**
	 * Returns true when already opened; otherwise it starts opening and returns false, and success
	 * then arrives through sessionCallback.
	 */
	public final boolean login(Activity activity, boolean forcePolicy) {
		SessionState state = SessionHelper.getState();
		if (state != null && state.equals(SessionState.OPENED)) {
			com.veltenex.util.AppLogger.debug("the active session is opened");
			return true;
		}

		Session activeSession = Session.getActiveSession();
		if (activeSession == null) {
			activeSession = SessionHelper.newSession();
			Session.setActiveSession(activeSession);
		}
		
		if (!Session.getActiveSession().isOpened()) {
			Session.openActiveSession(activity, true, sessionCallback);
			return false;
		}

		return true;
	}

	/**
	 * Without a network the toast is shown and onsuccess is dropped, not queued.
	 */
	public final void loginThen(Activity parent, boolean forcePolicy, Runnable onsuccess) {
		if (!NetworkState.isConnected()) {
			ToastUtils.show(FacebookStringIds.hud_error_network);
			return;
		}

		SessionState state = SessionHelper.getState();
		// An open is already under way, so only the pending action is replaced; the running open
		// will pick it up.
		if (state != null && state.equals(SessionState.OPENING)) {
			com.veltenex.util.AppLogger.debug("the active session is opening");
			LoginActionQueue.setPending(onsuccess);
			return;
		}

		LoginActionQueue.setPending(onsuccess);

		Session activeSession = Session.getActiveSession();
		if (activeSession == null) {
			activeSession = SessionHelper.newSession();
			Session.setActiveSession(activeSession);
		}
		else if (activeSession.isOpened()) {
			if (SessionHelper.checkSession(false)) {
				LoginActionQueue.runPending();
				return;
			}
		}
		Session.openActiveSession(parent, true, sessionCallback);
	}

	public final void logout() {
		clearSession();
	}

	public static void activateApp(Activity activity) {
		AppEventsLogger.activateApp(activity, ResourceHelper.getString(FacebookStringIds.fb_app_id));
	}

	public final FacebookUser getUser() {
		// Builds a new wrapper on every call; null when no user is cached.
		return (this.currentUser != null) ? new FacebookUser(this.currentUser) : null;
	}

	public final boolean hasUser() {
		return (this.currentUser != null);
	}

	public final void setUser(FacebookUser user) {
		if (user == null || user.getGraphUser() == null)
			this.currentUser = null;
		else
			currentUser = user.getGraphUser();
	}

	/**
	 * Without an opened session nothing is requested and the listener is never called.
	 */
	public static void fetchMe(MeRequestListener listener) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			Request.newMeRequest(Session.getActiveSession(), new MeCallback(listener)).executeAsync();
		}
	}

	/**
	 * Returns true only when a permission request was started; returns false when all were already
	 * granted, after running onsuccess, or when no session is open.
	 */
	public final boolean requestPermissions(Activity activity, Runnable onsuccess, List<String> permissions, boolean isWritePermissions) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			List<String> perms = session.getPermissions();
			if (perms.containsAll(permissions)) {
				if (onsuccess != null) {
					onsuccess.run();
				}
			}
			else {
				LoginActionQueue.setPending(onsuccess);

				Session.NewPermissionsRequest request = new Session.NewPermissionsRequest(activity, permissions);
				request.setCallback(sessionCallback);
				if (!isWritePermissions) {
					Session.getActiveSession().requestNewReadPermissions(request);
				}
				else {
					Session.getActiveSession().requestNewPublishPermissions(request);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Creates and installs a new active session if none exists, so the call has that side effect.
	 */
	public static boolean hasPermissions(java.util.List<String> permissions) {
		Session activeSession = Session.getActiveSession();
		if (activeSession == null) {
			activeSession = SessionHelper.newSession();
			Session.setActiveSession(activeSession);
		}
		List<String> perms = activeSession.getPermissions();
		return (perms != null && perms.containsAll(permissions));
	}

	/**
	 * redirect=false makes the response a JSON data object carrying the picture URL, which
	 * PictureCallback reads.
	 */
	public static void fetchProfilePicture(@NonNull UrlCallback onsuccess) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			Bundle params = new Bundle();
			params.putBoolean("redirect", false);
			params.putString("type", "large");

			Request request = new Request(session, "/me/picture", params, HttpMethod.GET, new PictureCallback(onsuccess));
			request.executeAsync();
		}
	}

	/**
	 * Returns null when the response, its graph object, its JSON or a "data" key is missing, or
	 * when "data" is not an array.
	 */
	static JSONArray extractDataArray(Response response) {
		JSONArray dataArray = null;
		if (response != null) {
			GraphObject graph = response.getGraphObject();
			if (graph != null) {
				JSONObject content = graph.getInnerJSONObject();
				if ((content != null) && content.has("data")) {
					try {
						dataArray = content.getJSONArray("data");
					}
					catch (JSONException e) {
						com.veltenex.util.AppLogger.exception(e);
					}
				}
			}
		}
		return dataArray;
	}

	static JSONObject extractDataObject(Response response) {
		JSONObject object = null;
		if (response != null) {
			GraphObject graph = response.getGraphObject();
			if (graph != null) {
				JSONObject content = graph.getInnerJSONObject();
				if ((content != null) && content.has("data")) {
					try {
						object = content.getJSONObject("data");
					}
					catch (JSONException e) {
						com.veltenex.util.AppLogger.exception(e);
					}
				}
			}
		}
		return object;
	}

	/**
	 * Requesting id and type lets AlbumCallback find the album whose type is "profile".
	 */
	public final void fetchProfilePhotos(Runnable onSuccess) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			Bundle params = new Bundle();
			params.putString("fields", "id,type");

			Request request = new Request(session, "/me/albums", params, HttpMethod.GET, new AlbumCallback(this, onSuccess));
			request.executeAsync();
		}
		else {
			postEmptyResult();
		}
	}

	/**
	 * The event fires from TaskLoop, not on the calling thread.
	 */
	public static void postEmptyResult() {
		TaskLoop.getInstance().post(new EmptyNotifier());
	}

	public static boolean ensureSession(boolean refresh) {
		return SessionHelper.checkSession(refresh);
	}

	public static String getAccessToken() {
		Session session = Session.getActiveSession();
		return (session == null) ? null : session.getAccessToken();
	}

	public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// The result is forwarded only if checkSession(true) succeeds.
		if (ensureSession(true)) {
			Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public static void runWhenReady(Runnable onsuccess) {
		LoginActionQueue.runWhenReady(onsuccess);
	}

	public static void fetchFriends(final FriendsListener fetchListener, Activity container) {
		Session actSession = Session.getActiveSession();

		// Without a session requestPermissions does nothing, so no request is made.
		if (actSession == null || !actSession.isPermissionGranted("user_friends")) {
			List<String> permissions = new ArrayList<String>();
			permissions.add("user_friends");
			getInstance().requestPermissions(container, new FriendsPermissionTask(fetchListener), permissions, false);
			return;
		}
		Request request = Request.newMyFriendsRequest(actSession, new FriendsCallback(fetchListener));

		// These parameters replace the request's own, limiting each friend to id and name.
		Bundle params = new Bundle();
		params.putString("fields", "id,name");
		request.setParameters(params);
		request.executeAsync();
	}

	public final void clearSession() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
		// Cleared even when no session existed.
		currentUser = null;
	}
}
