/*
 * Click handler for the profile's timeline entry. When the clicked view sits in a referral
 * activity whose referral code is 1, that activity is finished instead of opening anything;
 * otherwise the user's timeline opens.
 */
package com.zalsabex.ui.view.settings.profile;

import android.content.Context;
import android.view.View;

import com.zalsabex.buzz.ui.timeline.BTBuzzTimeLineActivity;
import com.veltenex.ui.base.BBBaseActionReferralActivity;

final class TimelineClickListener
    implements android.view.View.OnClickListener
{
    final BTSettingProfileView view;
    TimelineClickListener(BTSettingProfileView profileView)
    {
        super();
        view = profileView;
    }

    public final void onClick(View clicked)
    {
        Context context = clicked.getContext();
        // Contexts that are not referral activities, and any code other than 1, fall through to
        // showTimeLine.
        if(context instanceof BBBaseActionReferralActivity)
        {
            BBBaseActionReferralActivity referralActivity = (BBBaseActionReferralActivity)context;
            switch(referralActivity.getReferralCode())
            {
            case 1:
                referralActivity.finish();
                return;
            }
        }
        BTBuzzTimeLineActivity.showTimeLine(view.getContext(), view.userId);
    }
}
