/*
 * Posts a cached image with a title and description to the user's Facebook photos through the
 * Graph API, and shows a toast with the outcome.
 */
package com.zalsabex.facebook.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.veltenex.manager.ImageCacheManager;
import com.veltenex.manager.ui.ToastUtils;
import com.zalsabex.R;

import java.io.ByteArrayOutputStream;

public final class ShareHelper {
    private ShareHelper() {
    }

    public static void shareImage(String imageId, Activity activity, String title, String description) {
        // A leading "u" is stripped before the cache lookup, so "u42" and "42" find the same
        // bitmap.
        String key = imageId != null && imageId.startsWith("u") ? imageId.substring(1) : imageId;
        Bitmap image = key == null ? null : ImageCacheManager.getInstance().getBitmap(key);
        Session session = Session.getActiveSession();
        // A missing image or an unopened session fails at once, with the same toast the request
        // shows on failure.
        if (image == null || session == null || !session.isOpened()) {
            ToastUtils.show(R.string.label_fb_share_failed);
            return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect; the whole image is encoded
        // in memory before upload.
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bundle params = new Bundle();
        params.putByteArray("picture", png.toByteArray());
        params.putString("message", title + "\n" + description);
        // The response decides the toast: a missing graph object counts as failure.
        new Request(session, "me/photos", params, HttpMethod.POST,
                response -> ToastUtils.show(response.getGraphObject() == null ? R.string.label_fb_share_failed : R.string.label_fb_shared))
                .executeAsync();
    }
}
