package com.veltenex.ui.base;

/**
 * Action screen that knows which screen sent the user, by the "referral" extra (0 when absent).
 */
public class BBBaseActionReferralActivity extends BBBaseActionActivity
{
    public int getReferralCode()
    {
        return getIntent().getIntExtra("referral", 0);
    }
}
