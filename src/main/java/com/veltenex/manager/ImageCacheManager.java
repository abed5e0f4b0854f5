/*
 * Caches bitmaps by key at two levels: an in-memory LRU and files in the app cache's images
 * folder. Reads try memory, then disk, and keep disk hits in memory.
 */
package com.veltenex.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.veltenex.util.AppLogger;
import com.veltenex.util.ContextHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();
    /**
     * No sizeOf override, so the limit counts entries: at most 32 bitmaps, with the least recently
     * used evicted first.
     */
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32);

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    private static File file(String key) {
        File dir = new File(ContextHelper.getAppContext().getCacheDir(), "images");
        dir.mkdirs();
        // Slashes become underscores, so a key cannot point into a subfolder.
        return new File(dir, key.replace('/', '_'));
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = memory.get(key);
        if (bitmap == null) {
            File file = file(key);
            bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null)
                memory.put(key, bitmap);
        }
        return bitmap;
    }

    public void saveImage(String key, byte[] data, int length) {
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data, 0, length);
        } catch (IOException e) {
            AppLogger.exception(e);
            // If the file write fails, nothing is cached in memory either.
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        // Bytes that do not decode stay on disk but are not held in memory.
        if (bitmap != null)
            memory.put(key, bitmap);
    }
}
