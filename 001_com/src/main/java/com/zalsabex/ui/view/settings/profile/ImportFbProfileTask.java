package com.zalsabex.ui.view.settings.profile;

import com.veltenex.loop.TaskLoop;
import com.veltenex.manager.task.TaskManager;
import com.veltenex.util.RunnableTask;

final class ImportFbProfileTask extends RunnableTask
{
    final BTSettingProfileActivity activity;
    ImportFbProfileTask(BTSettingProfileActivity btsettingprofileactivity)
    {
        super();
        activity = btsettingprofileactivity;
    }

    protected final void start()
    {
        TaskManager.getInstance().trigger("import_fb_profile");
        // Posted unconditionally after triggering import_fb_profile; NetworkErrorNotifier then
        // shows the toast and calls _hideOp.
        TaskLoop.getInstance().post(new NetworkErrorNotifier(this));
    }
}
