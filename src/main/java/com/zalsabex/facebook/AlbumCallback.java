/*
 * Handles the album list fetched by fetchProfilePhotos, then asks for the photos of the profile
 * album, handing ProfileImagesCallback the same manager and completion task. Every failure ends in
 * postEmptyResult, so the photos event still fires.
 */
package com.zalsabex.facebook;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the profile album and requests its photos. A missing data array or profile album, or bad
 * JSON, posts the empty result.
 */
final class AlbumCallback implements Request.Callback {
	final FacebookManager manager;
	final Runnable onDone;

	AlbumCallback(FacebookManager manager, Runnable onDone) {
		this.manager = manager;
		this.onDone = onDone;
	}

	@Override
	public final void onCompleted(Response response) {
		JSONArray dataArray = FacebookManager.extractDataArray(response);
		if (dataArray == null) {
			FacebookManager.postEmptyResult();
		}
		else {
			try {
				// -1 means no album had type "profile"; only the first match is used.
				int photoAlbumIndex = -1;
				for (int i = 0; i < dataArray.length(); ++i) {
					JSONObject object = dataArray.getJSONObject(i);
					if (object.has("type") && object.getString("type").equals("profile")) {
						photoAlbumIndex = i;
						break;
					}
				}

				if (photoAlbumIndex != -1) {
					JSONObject album = dataArray.getJSONObject(photoAlbumIndex);
					long albumId = album.getLong("id");

					Bundle params = new Bundle();
					// The photo request asks for at most 10 items.
					params.putString("limit", "10");

					Request request = new Request(Session.getActiveSession(), albumId + "/photos", params, HttpMethod.GET, new ProfileImagesCallback(manager, onDone));
					request.executeAsync();
				}
				else {
					FacebookManager.postEmptyResult();
				}
			}
			catch (JSONException e) {
				com.veltenex.util.AppLogger.exception(e);
				FacebookManager.postEmptyResult();
			}
		}
	}
}
