/*
 * Loads the vehicle's range-on-map polygons and hands them to the listener to draw, or turns
 * failures into an error dialog. loadData clears any earlier drawing and request, shows a loading
 * state, then subscribes to the repository on the main thread. clearData removes the drawing and
 * drops the subscription. Nothing is done on pause, so a running request still completes.
 */
package com.ixtatia.mm.android.location.rangeonmap;

import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.rangeonmap.model.RangeOnMapPolygon;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RangeOnMapDataProvider extends BaseDataProvider {

    private RangeOnMapRepository repository;

    /**
     * Holds the latest request so that clearData, called at the start of each load, can cancel it
     * before a new one starts.
     */
    private Subscription subscription;

    public RangeOnMapDataProvider(RangeOnMapRepository repository, IDataProviderListener dataProviderListener) {
        super(dataProviderListener);
        this.repository = repository;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void loadData() {
        // Without a listener or a VIN the call does nothing, and any earlier drawing stays in
        // place.
        if (dataProviderListener != null && dataProviderListener.getCurrentVin() != null) {
            clearData();
            dataProviderListener.showLoading(BaseMarker.Type.RANGE_ON_MAP);
            // On a stream error, doOnError shows the connection error dialog, and the subscriber's
            // error handler then only logs the error.
            subscription = repository.getRangeOnMap(dataProviderListener.getCurrentVin())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(throwable -> showError(null, true))
                    .subscribe(response -> {
                        Integer errorCode = null;
                        if (response != null) {
                            if (response.getErrorCode() == null) {
                                List<RangeOnMapPolygon> polygons = response.getPolygons();
                                // An empty polygon list ends quietly, with nothing drawn and no
                                // dialog.
                                if (polygons.isEmpty()){
                                    return;
                                }
                                // the two first polygons after sorting are drawn; with only one, it is used twice
                                Collections.sort(polygons);
                                // The sort uses RangeOnMapPolygon's own ordering and reorders the
                                // response's list in place.
                                List<LatLng> first = polygons.get(0).getShapePointsLntLngArrayList();
                                List<LatLng> second;
                                if (polygons.size() >= 2) {
                                    second = polygons.get(1).getShapePointsLntLngArrayList();
                                } else {
                                    second = first;
                                }
                                dataProviderListener.drawRangePolygons(first, second, BaseMarker.Type.RANGE_ON_MAP);
                                return;
                            } else {
                                errorCode = response.getErrorCode();
                            }
                        }
                        // Reached for a null response, which gives the general error, or for an
                        // error code, which gives the code-specific names.
                        showError(errorCode, false);
                    }, Logger::error);
            addSubscription(subscription);
        }
    }

    private void showError(Integer errorCode, boolean isNetworkError) {
        String title;
        String message;
        if (isNetworkError) {
            title = "ROM_Error_General_Title";
            message = "ROM_Error_Connection_Message";
        } else {
            if (errorCode != null) {
                // Example: error code 3 yields ROM_Error_Title_3 and ROM_Error_Message_3.
                title = "ROM_Error_Title_" + errorCode;
                message = "ROM_Error_Message_" + errorCode;
            } else {
                title = "ROM_Error_General_Title";
                message = "ROM_Error_General_Message";
            }
        }
        dataProviderListener.showErrorDialog(title, message, BaseMarker.Type.RANGE_ON_MAP);
    }

    @Override
    public void clearData() {
        // The drawn range is removed and the request cancelled before the base class clears its
        // own state.
        dataProviderListener.clearRangeOnMap();
        unsubscribe(subscription);
        super.clearData();
    }
}
