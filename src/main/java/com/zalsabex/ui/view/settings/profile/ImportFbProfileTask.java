/*
 * Starts the import_fb_profile task through TaskManager for a BTSettingProfileActivity, and on
 * failure posts a NetworkErrorNotifier to the TaskLoop instead of reacting inline.
 */
package com.zalsabex.ui.view.settings.profile;

import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.task.TaskManager;
import com.veltenex.util.RunnableTask;

final class ImportFbProfileTask extends RunnableTask
{
    /**
     * NetworkErrorNotifier reaches the activity through this field.
     */
    final BTSettingProfileActivity activity;
    ImportFbProfileTask(BTSettingProfileActivity profileActivity)
    {
        super();
        activity = profileActivity;
    }

    protected final void start()
    {
        // When import_fb_profile cannot run, NetworkErrorNotifier shows the toast and calls _hideOp.
        if (!TaskManager.getInstance().trigger("import_fb_profile"))
            TaskLoop.getInstance().post(new NetworkErrorNotifier(this));
    }
}
