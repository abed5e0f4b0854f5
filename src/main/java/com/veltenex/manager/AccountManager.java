/*
 * Gives the signed-in user's id from the settings store; the account id is that same int widened
 * to a long.
 */
package com.veltenex.manager;

/** The signed-in account. */
public final class AccountManager {
    public static final String MY_USER_ID = "MY_USER_ID";
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static int getMyUserId() {
        // With no stored value, falls back to the app.user.id system property, then to 1.
        return SettingsManager.getInstance()._getInt(MY_USER_ID, Integer.getInteger("app.user.id", 1));
    }

    public long getAccountId() {
        return getMyUserId();
    }
}
