/*
 * Re-exposes three string resource ids from the app's R class as constants of this package.
 */
package com.zalsabex.facebook;

import com.zalsabex.R;

public final class FacebookStringIds {
    public static final int hud_error_network = R.string.hud_error_network;
    public static final int fb_app_id = R.string.fb_app_id;
    public static final int facebook_error = R.string.facebook_error;
}
