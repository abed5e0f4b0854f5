/*
 * Checks that the QR screen draws a real, readable code and reuses it. open() builds the screen
 * for a user id and shown() takes the bitmap from its image view. The first test round-trips that
 * bitmap through PNG and the zxing reader to read the encoded text, then checks the logo pixel and
 * the image cache. The second drives the view's menu listener to save to the gallery and to share
 * through the Facebook session, with graph answers read from a temp file.
 */
package com.zalsabex.ui.view.settings.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;

import com.facebook.Session;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veltenex.manager.ImageCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BTSettingQRActivityTest {
    static BTSettingQRActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BTSettingQRActivity.class).putExtra("userid", userId);
        return Robolectric.buildActivity(BTSettingQRActivity.class, intent).setup().get();
    }

    static Bitmap shown(BTSettingQRActivity activity) {
        return ((BitmapDrawable) activity.qrView.qrImage.getDrawable()).getBitmap();
    }

    @Test
    public void showsDecodableCodeOfUserLinkAndCachesIt() throws Exception {
        BTSettingQRActivity first = open(42);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the decoded pixels match the shown bitmap.
        shown(first).compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        int[] pixels = new int[decoded.getWidth() * decoded.getHeight()];
        decoded.getPixels(pixels, 0, decoded.getWidth(), 0, 0, decoded.getWidth(), decoded.getHeight());
        // HybridBinarizer reduces the luminance to black and white for the reader, and decode
        // throws if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(decoded.getWidth(), decoded.getHeight(), pixels)))).getText();
        String imageId = first.qrView.getImageId();
        assertEquals("http://qr-link.example/" + imageId, text);
        // The centre pixel has the logo colour, so the code still decodes with a logo drawn over
        // it.
        assertEquals(0xFFF5B800, decoded.getPixel(decoded.getWidth() / 2, decoded.getHeight() / 2)); // the logo

        // The cache key is the image id without its first character; the first screen shows a
        // different bitmap object than the cached one, while a second screen for the same user
        // shows the cached object itself.
        Bitmap cached = ImageCacheManager.getInstance().getBitmap(imageId.substring(1));
        assertNotSame(cached, shown(first));
        assertSame(cached, shown(open(42)));
    }

    @Test
    public void menuSavesToGalleryAndSharesToFacebookAfterLogin() throws Exception {
        File graph = File.createTempFile("graph", ".json");
        Files.write(graph.toPath(), "{'POST me/photos':{'id':'55'}}".getBytes("UTF-8"));
        // This property points graph requests at the temp file, so rewriting the file changes
        // later answers.
        System.setProperty("graph.file", graph.getPath());
        Session.setActiveSession(null);
        BTSettingQRActivity activity = open(43);

        // Item 1 saves the image, seen as an insert into the external images URI; item 2 opens a
        // session, posts the photo and toasts success, and after the file is emptied the post has
        // no answer and the failure toast shows.
        activity.qrView.menuListener.onMenuItemClick(1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        activity.qrView.menuListener.onMenuItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, Session.getActiveSession().isOpened());
        assertEquals("Shared to Facebook", ShadowToast.getTextOfLatestToast());

        Files.write(graph.toPath(), "{}".getBytes("UTF-8"));
        activity.qrView.menuListener.onMenuItemClick(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sharing to Facebook failed", ShadowToast.getTextOfLatestToast());
    }
}
