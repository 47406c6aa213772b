/*
 * Mutable holder for one Google Maps CameraPosition, so one caller can store it and another read
 * it later; it returns null until a position has been set.
 */
package com.ixtatia.mm.android.location.util;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraPositionProvider
{
    private CameraPosition cameraPosition;

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }
}
