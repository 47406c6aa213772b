/*
 * Instance methods over the static BitmapDescriptorFactory calls, so callers depend on an object
 * instead of on static calls.
 */
package com.ixtatia.mm.android.maps;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** Creates the map's marker icons through the maps library's BitmapDescriptorFactory. */
public class BitmapDescriptorFactoryWrapper {

    public BitmapDescriptor fromResource(int resourceId) {
        return BitmapDescriptorFactory.fromResource(resourceId);
    }

    public BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Gives the same descriptor as fromBitmap for the same bitmap.
     */
    public BitmapDescriptor createDescriptor(Bitmap bitmap) {
        return fromBitmap(bitmap);
    }
}
