/*
 * Shows the network error toast, then hides the activity's pending operation through the import
 * task's activity.
 */
package com.zalsabex.ui.view.settings.profile;

import com.zalsabex.R;
import com.veltenex.manager.ui.ToastUtils;

final class NetworkErrorNotifier
    implements Runnable
{
    final ImportFbProfileTask task;
    NetworkErrorNotifier(ImportFbProfileTask importTask)
    {
        super();
        task = importTask;
    }

    public final void run()
    {
        ToastUtils.show(R.string.hud_error_network);
        task.activity._hideOp();
    }
}
