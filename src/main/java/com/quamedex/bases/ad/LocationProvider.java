/*
 * Lets the ad code get a location without knowing its source.
 */
package com.quamedex.bases.ad;

import android.location.Location;

/**
 * Gives the last location fix, whose time stamps statistics records.
 */
public interface LocationProvider {
    Location getLocation();
}
