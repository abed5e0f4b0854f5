/*
 * Gives one shared instance that picks the most recent cached fix among the enabled location
 * providers, without asking for a new fix.
 */
package com.zalsabex.locationservice.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.veltenex.util.ContextHelper;

public final class LocationHelper {
    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** The newest last known fix of any enabled provider, or null. */
    public Location getLastKnownLocation() {
        LocationManager manager = (LocationManager) ContextHelper.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // getProviders(true) lists only enabled providers; with none enabled, best stays null.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // On a tie, the fix found first is kept, since only a strictly newer time replaces
                // it.
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            }
        } catch (SecurityException e) {
            // Missing location permission yields null, the same as having no fix.
            return null;
        }
        return best;
    }
}
