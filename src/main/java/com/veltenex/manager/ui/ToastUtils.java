package com.veltenex.manager.ui;

import android.widget.Toast;

import com.veltenex.loop.TaskLoop;
import com.veltenex.util.ContextHelper;
import com.veltenex.util.ResourceHelper;

/** Short toasts, shown on the main thread from any thread. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(int stringId) {
        // The string is looked up on the calling thread; only the toast moves to the main thread.
        show(ResourceHelper.getString(stringId));
    }

    public static void show(final String text) {
        // Shown at once on the main thread; from any other thread it is queued there.
        TaskLoop.getInstance().run(() -> Toast.makeText(ContextHelper.getAppContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showText(String text) {
        show(text);
    }
}
