/*
 * Imports a list of photo URLs as the current user's profile photos. The URLs are first downloaded
 * on the background loop. Each image is then sent as one profile_photo_upload request, and the
 * next request starts only after the previous one answers with code 0. A download error or a
 * non-zero answer stops the chain and reports through fail. Once the last upload succeeds, the
 * profile-updated event is fired for the current user and onDone is posted to the task loop.
 */
package com.zalsabex.facebook.helper;

import android.util.Base64;

import com.veltenex.core.event.DataEventManager;
import com.veltenex.loop.BackgroundLoop;
import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.AccountManager;
import com.veltenex.network.AppRequest;
import com.veltenex.util.AppLogger;
import com.zalsabex.facebook.FacebookManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Downloads the photos and uploads them, one after the other, as the user's profile photos. */
public final class ProfilePhotoHelper {
    private ProfilePhotoHelper() {
    }

    public static void importPhotos(List<String> urls, final Runnable onDone, final Runnable onFailure) {
        // Null URLs are dropped, so a list of only nulls counts as empty and ends with the empty
        // result rather than onFailure.
        final List<String> sources = new ArrayList<String>();
        for (String url : urls)
            if (url != null)
                sources.add(url);
        if (sources.isEmpty()) {
            FacebookManager.postEmptyResult();
            return;
        }
        // All downloads finish before the first upload, so one failed download means nothing is
        // uploaded.
        BackgroundLoop.getInstance().post(() -> {
            List<byte[]> photos = new ArrayList<byte[]>();
            try {
                for (String source : sources)
                    photos.add(download(source));
            } catch (IOException e) {
                AppLogger.exception(e);
                fail(onFailure);
                return;
            }
            new UploadProfilePhotoRequest(photos, 0, onDone, onFailure).start();
        });
    }

    static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the whole response body into memory, and try-with-resources closes the stream
            // even when reading throws.
            return in.readAllBytes();
        }
    }

    /**
     * Without a failure callback, the empty result is posted instead, so the caller still gets an
     * answer.
     */
    static void fail(Runnable onFailure) {
        if (onFailure != null)
            TaskLoop.getInstance().post(onFailure);
        else
            FacebookManager.postEmptyResult();
    }

    static final class UploadProfilePhotoRequest extends AppRequest {
        private final List<byte[]> photos;
        /**
         * Position in photos that this request uploads; each success builds a new request at index
         * plus one, so three photos run indexes 0, 1 and 2.
         */
        private final int index;
        private final Runnable onDone;
        private final Runnable onFailure;

        UploadProfilePhotoRequest(List<byte[]> photos, int index, Runnable onDone, Runnable onFailure) {
            this.photos = photos;
            this.index = index;
            this.onDone = onDone;
            this.onFailure = onFailure;
        }

        @Override
        protected String getCommand() {
            return "profile_photo_upload";
        }

        @Override
        protected JSONObject getArgs() throws JSONException {
            return new JSONObject().put("userId", AccountManager.getMyUserId())
                    .put("photo", Base64.encodeToString(photos.get(index), Base64.NO_WRAP));
        }

        @Override
        protected void onAnswer(int resultCode, JSONObject data) {
            // A failed upload at index 1 of 3 leaves photo 0 already on the profile and never
            // sends photo 2.
            if (resultCode != 0)
                fail(onFailure);
            else if (index + 1 < photos.size())
                new UploadProfilePhotoRequest(photos, index + 1, onDone, onFailure).start();
            else {
                DataEventManager.getInstance().getProfileUpdatedEvent().fire(AccountManager.getMyUserId());
                if (onDone != null)
                    TaskLoop.getInstance().post(onDone);
            }
        }
    }
}
