/*
 * refresh reads the listener's visible bounds and returns early when shouldFetch rejects them or
 * the area is too large. Otherwise it asks ThirdPartyRepository, on the io scheduler, for the POIs
 * of the north-west to south-east box. Results return on the main thread, become EVChargingMarker
 * instances that hold each POI, and go to the listener, while failures show a generic error and
 * are retried. The subscription field holds the running request and is unsubscribed before each
 * new request and by cancel.
 */
package com.ixtatia.mm.android.location.thirdparty.services;

import com.ixtatia.mm.android.location.evcharging.EVChargingMarker;
import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.thirdparty.model.ThirdPartyPois;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.util.RetryWithDelay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The EV charging layer from the third-party POI service: loads the POIs of the visible map area
 * and shows them as EV charging markers. Each POI remembers the area's top-left corner, which the
 * details call needs.
 */
public class ThirdPartyDataProvider extends BaseDataProvider {

    private final ThirdPartyRepository repository;
    /**
     * The current request, replaced on each refresh after the previous one is unsubscribed.
     */
    private Subscription subscription;

    public ThirdPartyDataProvider(ThirdPartyRepository repository, IDataProviderListener listener) {
        super(listener);
        this.repository = repository;
    }

    /**
     * Skips null POIs and POIs without coordinates, and stamps each kept POI with the query corner
     * by changing the objects the repository returned; a null list gives an empty list.
     */
    private List<BaseMarker> toMarkers(List<ThirdPartyPois> pois, double topLeftLat, double topLeftLon) {
        List<BaseMarker> markers = new ArrayList<>();
        if (pois != null) {
            for (final ThirdPartyPois poi : pois) {
                if (poi == null || poi.getLatitude() == null || poi.getLongitude() == null) {
                    continue;
                }
                poi.setQueryTopLeftLat(topLeftLat);
                poi.setQueryTopLeftLon(topLeftLon);
                // An anonymous subclass sets the inherited item field in its instance initializer.
                markers.add(new EVChargingMarker() {
                    {
                        item = poi;
                    }
                });
            }
        }
        return markers;
    }

    @Override
    public void cancel() {
        // Tells the listener loading is cancelled, then drops the pending request before the base
        // class cancels.
        listener.cancelLoading();
        unsubscribe(subscription);
        super.cancel();
    }

    /**
     * Does nothing without a listener or visible bounds, or when the area was already loaded or is
     * too large.
     */
    @Override
    public void refresh() {
        if (listener == null || listener.getVisibleBounds() == null) {
            return;
        }
        LatLngBounds bounds = listener.getVisibleBounds();
        LatLng northEast = bounds.northeast;
        LatLng southWest = bounds.southwest;
        if (!shouldFetch(BaseMarker.Type.EVCHARGING, northEast, southWest)) {
            return;
        }
        if (MapUtils.isAreaTooLarge(northEast, southWest)) {
            listener.onAreaTooLarge(BaseMarker.Type.EVCHARGING);
            return;
        }
        // Drops an earlier request still running, so its late result cannot replace the markers
        // for this area.
        unsubscribe(subscription);
        listener.onLoadingStarted(BaseMarker.Type.EVCHARGING);
        // The top-left corner is north-west: the north-east latitude with the south-west longitude.
        final double topLeftLat = northEast.latitude;
        final double topLeftLon = southWest.longitude;
        // Example: bounds with NE (48.2, 11.7) and SW (48.0, 11.4) give top-left (48.2, 11.4) and
        // bottom-right (48.0, 11.7).
        subscription = repository.getPois(topLeftLat, topLeftLon, southWest.latitude, northEast.longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // doOnError sits before retryWhen, so the error shows on every failed attempt,
                    // not only the last one.
                    if (listener != null) {
                        listener.showError("Location_GenericErrorTitle", "Location_GenericErrorDetail", BaseMarker.Type.EVCHARGING);
                    }
                })
                .retryWhen(new RetryWithDelay(10, 5000))
                .subscribe(pois -> {
                    // Checked again because this callback runs later, on the main thread.
                    if (listener != null) {
                        listener.showMarkers(BaseMarker.Type.EVCHARGING, toMarkers(pois, topLeftLat, topLeftLon));
                        listener.onLoadingFinished(BaseMarker.Type.EVCHARGING);
                    }
                }, Logger::error);
        addSubscription(subscription);
    }
}
