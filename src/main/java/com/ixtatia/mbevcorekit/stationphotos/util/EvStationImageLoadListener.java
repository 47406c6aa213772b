/*
 * Callback for when a station photo's image fails to load, passing that photo.
 */
package com.ixtatia.mbevcorekit.stationphotos.util;

import com.ixtatia.mbevcorekit.stationphotos.model.EvChargeStationPhotoDetails;

public interface EvStationImageLoadListener {

    void onImageLoadFailed(EvChargeStationPhotoDetails photo);
}
