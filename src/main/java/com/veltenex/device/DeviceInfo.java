/*
 * Screen size in pixels from the system display metrics, read once when the class loads and not
 * refreshed here.
 */
package com.veltenex.device;

import android.content.res.Resources;

public final class DeviceInfo
{
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    private DeviceInfo()
    {
    }
}
