/*
 * Callbacks that report when poi loading starts, finishes or fails, with the vin, poi type and
 * marker type involved.
 */
package com.ixtatia.mm.android.location.locationmap.presenter;

import com.ixtatia.mm.android.location.marker.BaseMarker;

public interface IPoiLoadingListener {

    void onPoiLoadingStarted(String vin, String poiType, BaseMarker.Type type);

    void onPoiLoadingFinished(boolean shouldShowUnsupportedDialog, BaseMarker.Type type);

    void onPoiLoadingFailed();
}
