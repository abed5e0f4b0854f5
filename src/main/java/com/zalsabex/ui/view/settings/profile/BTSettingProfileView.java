/*
 * The profile screen's content. It wires the QR, timeline and import rows in onViewInit and keeps
 * the caption in step with the user's display name. It listens for profile and photo events only
 * while attached. The task field holds this view's running ProfileTask: the task sets it in run()
 * and clears it in complete(), and refresh() fails any such task before redrawing.
 */
package com.zalsabex.ui.view.settings.profile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.veltenex.core.event.DataEventManager;
import com.veltenex.manager.UserInfoManager;
import com.veltenex.manager.task.TaskResult;
import com.veltenex.ui.base.BBBaseCloseActionView;
import com.zalsabex.R;

/** The user's profile: the name as caption, and rows for the QR code, the timeline and the import. */
@SuppressLint("ViewConstructor")
public class BTSettingProfileView extends BBBaseCloseActionView {
    int userId;
    ProfileTask task;
    private final ProfileUpdatedListener updatedListener = new ProfileUpdatedListener(this);
    /**
     * Held as fields so the same instances registered on attach are unregistered on detach.
     */
    private final ViewRefreshListener refreshListener = new ViewRefreshListener(this);

    public BTSettingProfileView(Context context, int userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected int _getContentViewId() {
        return R.layout.bt_setting_profile;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        findViewById(R.id.profile_qr_row).setOnClickListener(new QrCodeClickListener(this));
        findViewById(R.id.profile_timeline_row).setOnClickListener(new TimelineClickListener(this));
        // The cast needs the view to sit in a BTSettingProfileActivity, or a tap throws
        // ClassCastException.
        findViewById(R.id.profile_import_row).setOnClickListener(row -> ((BTSettingProfileActivity) getContext()).importFromFacebook());
        // The caption is set at once from whatever is known. If the user is not cached, a fetch
        // follows and the caption is set again in its callback.
        onProfileUpdated();
        if (UserInfoManager.getInstance().getCachedUserInfo(userId) == null)
            UserInfoManager.getInstance().refreshUserInfo(userId, this::onProfileUpdated);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach means a detached view receives no
        // events.
        DataEventManager.getInstance().getProfileUpdatedEvent().register(updatedListener);
        DataEventManager.getInstance().getProfilePhotosEvent().register(refreshListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        DataEventManager.getInstance().getProfileUpdatedEvent().unregister(updatedListener);
        DataEventManager.getInstance().getProfilePhotosEvent().unregister(refreshListener);
        super.onDetachedFromWindow();
    }

    void onProfileUpdated() {
        setCaption(UserInfoManager.getInstance().getUserInfo(userId).getDisplayName());
    }

    void refresh() {
        // Completing a running task as FAILED dismisses its display, clears this slot and calls
        // its callback before the caption is redrawn.
        if (task != null)
            task.complete(TaskResult.FAILED);
        onProfileUpdated();
    }

    /**
     * Static helper for code that holds only the view. It needs the same activity context as the
     * import row.
     */
    static void hideActivityOp(BTSettingProfileView view) {
        ((BTSettingProfileActivity) view.getContext())._hideOp();
    }
}
