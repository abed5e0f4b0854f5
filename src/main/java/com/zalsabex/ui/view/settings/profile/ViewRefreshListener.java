/*
 * Event listener that redraws the profile view by calling refresh on each BuzzDataReadyEvent, with
 * no toast or user info refresh.
 */
package com.zalsabex.ui.view.settings.profile;

import com.veltenex.event.bus.BuzzDataReadyEvent;
import com.veltenex.event.bus.BTEventListener;

final class ViewRefreshListener extends BTEventListener
{
    final BTSettingProfileView view;
    ViewRefreshListener(BTSettingProfileView profileView)
    {
        super();
        view = profileView;
    }

    public final void onEvent(BuzzDataReadyEvent event)
    {
        view.refresh();
    }
}
