/*
 * Runnable that ProfileSaveTask hands to the photo fetch; running it completes that task with
 * SUCCESS.
 */
package com.zalsabex.ui.view.settings.profile;

import com.veltenex.manager.task.TaskResult;

final class SuccessNotifier
    implements Runnable
{
    final ProfileSaveTask owner;
    SuccessNotifier(ProfileSaveTask saveTask)
    {
        super();
        owner = saveTask;
    }

    public final void run()
    {
        owner.complete(TaskResult.SUCCESS);
    }
}
