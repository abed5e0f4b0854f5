/*
 * Puts plain text on the system clipboard as the primary clip, replacing whatever was there.
 */
package com.veltenex.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.veltenex.util.ContextHelper;

public final class ClipboardHelper {
    private static final ClipboardHelper INSTANCE = new ClipboardHelper();

    public static ClipboardHelper getInstance() {
        return INSTANCE;
    }

    public void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) ContextHelper.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label; only the text is stored.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
