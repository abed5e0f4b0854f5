/*
 * run() records the task on its view, shows the display with a cancel hook, then calls the
 * subclass's start(). The subclass ends the task through complete(), which dismisses the display,
 * clears the view's task slot and reports to the callback.
 */
package com.zalsabex.ui.view.settings.profile;

import com.veltenex.manager.task.TaskCallback;
import com.veltenex.manager.task.TaskResult;
import com.veltenex.ui.control.LoadingDialogController;

/** A profile operation under its own cancellable loading HUD. */
public abstract class ProfileTask implements Runnable {
    private final String text;
    private final TaskCallback callback;
    final BTSettingProfileView view;
    private final LoadingDialogController hud = new LoadingDialogController();

    ProfileTask(String text, TaskCallback callback, BTSettingProfileView view) {
        this.text = text;
        this.callback = callback;
        this.view = view;
        // The display is tied to the view's context when the task is built, before run().
        hud.setContext(view.getContext());
    }

    protected abstract void start();

    @Override
    public void run() {
        view.task = this;
        // The cast needs the view's context to be the profile activity.
        hud.showWithCancel(text, new ProfileExitCallback((BTSettingProfileActivity) view.getContext()));
        start();
    }

    final LoadingDialogController getHud() {
        return hud;
    }

    final void complete(TaskResult result) {
        hud.dismiss();
        // The slot is cleared only if it still holds this task, so finishing an older task does
        // not wipe a newer one.
        if (view.task == this)
            view.task = null;
        // A null callback is allowed, and completion then only dismisses and clears.
        if (callback != null)
            callback.onTaskFinished(result);
    }
}
