/*
 * Inserts a bitmap into the device's shared image store and returns the new item's URI string.
 */
package com.veltenex.manager.ui;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.veltenex.util.AppLogger;
import com.veltenex.util.ContextHelper;

public final class PhotoSaver {
    private static final PhotoSaver INSTANCE = new PhotoSaver();

    public static PhotoSaver getInstance() {
        return INSTANCE;
    }

    public String saveToGallery(Bitmap image) {
        // The same title, IMG_ followed by the current milliseconds, serves as both title and
        // description.
        String title = "IMG_" + System.currentTimeMillis();
        String uri = MediaStore.Images.Media.insertImage(ContextHelper.getAppContext().getContentResolver(), image, title, title);
        AppLogger.info("saved to gallery: " + uri);
        // null when MediaStore could not insert the image; the result is logged either way.
        return uri;
    }
}
