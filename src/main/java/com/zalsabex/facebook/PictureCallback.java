/*
 * Reads the "url" field of the picture response and passes it as a URL to the listener.
 */
package com.zalsabex.facebook;

import com.facebook.Request;
import com.facebook.Response;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class PictureCallback implements Request.Callback {
	final UrlCallback urlListener;

	PictureCallback(UrlCallback listener) {
		urlListener = listener;
	}

	@Override
	public final void onCompleted(Response response) {
		JSONObject data = FacebookManager.extractDataObject(response);
		if (data != null) {
			try {
				// With no "url" key, or a malformed value, the listener is never called.
				if (data.has("url")) {
					URL url = new URL(data.getString("url"));
					com.veltenex.util.AppLogger.info("url=" + url);
					urlListener.onUrlReceived(url);
				}
			}
			catch (MalformedURLException | JSONException e) {
				com.veltenex.util.AppLogger.exception(e);
			}
		}
	}
}
