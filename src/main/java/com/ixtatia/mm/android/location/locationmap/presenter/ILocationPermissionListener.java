package com.ixtatia.mm.android.location.locationmap.presenter;

/**
 * Allows asking the listener for permission information
 */
public interface ILocationPermissionListener {
    /**
     * Checked before location updates are requested; false means no request is made.
     */
    boolean hasLocationPermission();
}
