/*
 * Turns the profile album's photo list into image URLs and imports them with ProfilePhotoHelper,
 * capped by a configured limit, then runs the completion task given to it. A response without a
 * data array posts the empty result instead.
 */
package com.zalsabex.facebook;

import com.zalsabex.facebook.helper.ProfilePhotoHelper;
import com.veltenex.config.ConfigKeys;
import com.veltenex.manager.UserInfoManager;
import com.facebook.Request;
import com.facebook.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ProfileImagesCallback implements Request.Callback {
	final FacebookManager manager;
	final Runnable onDone;

	ProfileImagesCallback(FacebookManager manager, Runnable onDone) {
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
			List<String> profileUrls = new ArrayList<String>();

			try {
				for (int i = 0; i < dataArray.length(); ++i) {
					JSONObject object = dataArray.getJSONObject(i);
					JSONArray imageArray = object.getJSONArray("images");

					String chosenImageSource = null;
					// Keeps the source of the tallest image: heights 130, 720 and 480 choose the
					// 720 one; with no image taller than 0, null is added.
					int maxHeight = 0;
					for (int j = 0; j < imageArray.length(); ++j) {
						JSONObject imgObject = imageArray.getJSONObject(j);
						if (maxHeight < imgObject.getInt("height")) {
							maxHeight = imgObject.getInt("height");
							chosenImageSource = imgObject.getString("source");
						}
					}

					profileUrls.add(chosenImageSource);
				}

				com.veltenex.util.AppLogger.info("ProfileUrls=" + profileUrls);
			}
			catch (JSONException e) {
				com.veltenex.util.AppLogger.exception(e);
			}

			int maxProfileImages = UserInfoManager.getInstance().getInt(ConfigKeys.PROFILE_PHOTO_LIMIT);
			
			// With a limit of 5 and 10 URLs the first 5 are imported; with a limit of 12 all 10
			// are.
			if (maxProfileImages <= profileUrls.size()) {
				ProfilePhotoHelper.importPhotos(profileUrls.subList(0, maxProfileImages), onDone, null);
			}
			else {
				ProfilePhotoHelper.importPhotos(profileUrls, onDone, null);
			}
		}
	}
}
