/*
 * Shows a dialog that the user cannot cancel, with a message chosen by the result code, and closes
 * it on OK. When keepScreen is false, pressing OK also finishes the activity. Code
 * RESULT_THREAD_DELETED (18) gets the thread-deleted text, and any other code gets the not-found
 * text.
 */
package com.zalsabex.bars.ui.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalsabex.R;
import com.zalsabex.bars.util.BarConst;

public class BTBarDeletedWarningBox implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int code;
    private final boolean keepScreen;

    public BTBarDeletedWarningBox(Activity activity, int code, boolean keepScreen) {
        this.activity = activity;
        this.code = code;
        this.keepScreen = keepScreen;
    }

    public void show() {
        // Nothing is built for a missing or finishing activity, so onClick never runs in that
        // case.
        if (activity == null || activity.isFinishing())
            return;
        new AlertDialog.Builder(activity)
                .setMessage(code == BarConst.RESULT_THREAD_DELETED ? R.string.bt_bar_thread_deleted
                        : R.string.label_bar_notification_bar_not_found)
                .setPositiveButton(android.R.string.ok, this)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!keepScreen)
            activity.finish();
    }
}
