/*
 * Returns a fixed tab layout from a singleton: the friend tab at index 0, the nearby tab at index
 * 1, two tabs in total, and the nearby tab never hidden.
 */
package com.zalsabex.buzz.ui;

public final class BuzzConfigHelper {
    private static final BuzzConfigHelper INSTANCE = new BuzzConfigHelper();

    public static BuzzConfigHelper getInstance() {
        return INSTANCE;
    }

    public int getFriendBuzzTabIndex() {
        return 0;
    }

    public int getNearbyBuzzTabIndex() {
        return 1;
    }

    public int getTabCount() {
        return 2;
    }

    public boolean isHideNearbyBuzz() {
        return false;
    }
}
