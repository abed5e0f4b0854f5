/*
 * Starts the home activity against a local AppServer on a 360x720 dp screen and polls the main
 * looper until the hive list holds at least one row beyond its headers. It then draws the whole
 * decor view into a bitmap using native graphics and saves it as a PNG. It also prints each
 * visible non-empty text in tree order. It asserts nothing: its output is the image file and the
 * printed lines.
 */
package com.zalsabex;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.ui.view.home.BTHomeActivity;
import com.veltenex.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import appserver.AppServer;

/**
 * Start command, not a test: runs the launcher against the stand-in app server, waits for the
 * hive's thread rows, writes target/home.png and prints the texts on screen.
 * mvn -q -o test -Dtest=HomeScreenRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class HomeScreenRun {
    @Test
    public void run() throws Exception {
        AppServer server = new AppServer();
        // The server's port goes into AppConfig before the activity is built and set up.
        AppConfig.serverPort = server.start(0);
        ActivityController<BTHomeActivity> controller = Robolectric.buildActivity(BTHomeActivity.class).setup();
        View decor = controller.get().getWindow().getDecorView();
        ListView list = (ListView) decor.findViewById(R.id.hive_list_view);
        // getCount includes header rows, so the loop ends once one data row exists. It allows up
        // to 500 rounds of 20 ms, about 10 seconds, and idles the main looper each round so
        // answers delivered there take effect. On timeout the screen is captured anyway.
        for (int i = 0; i < 500 && list.getCount() <= list.getHeaderViewsCount(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further half second plus one more idle lets work that arrived after the first row
        // reach the screen before it is drawn.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // The bitmap matches the decor view's laid-out size. NATIVE graphics mode is what makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(decor);
        // The activity goes through its full shutdown before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * An invisible or gone view is skipped together with its whole subtree. Visible TextViews with
     * text are printed parent first, then children in order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
