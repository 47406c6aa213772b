package com.ixtatia.mm.android.location.util;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can be used; 0 (ConnectionResult.SUCCESS) when it can.
 */
public class GooglePlayServicesUtilWrapper {

    public int isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }
}
