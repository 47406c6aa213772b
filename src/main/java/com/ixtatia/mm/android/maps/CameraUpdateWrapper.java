/*
 * Injectable instance wrapper over the static CameraUpdateFactory calls, so callers can get map
 * camera updates from an object they receive by injection. newLatLngZoom packs the two coordinates
 * into a LatLng before delegating, and newCameraPosition forwards its argument unchanged.
 */
package com.ixtatia.mm.android.maps;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

/**
 * Thin injectable wrapper around the CameraUpdateFactory static methods.
 **/
@SuppressWarnings("PMD")
public class CameraUpdateWrapper {

    @Inject
    public CameraUpdateWrapper() {

    }

    public CameraUpdate newLatLngZoom(double latitude, double longitude, int zoom) {
        return CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
    }

    public CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return CameraUpdateFactory.newCameraPosition(cameraPosition);
    }
}
