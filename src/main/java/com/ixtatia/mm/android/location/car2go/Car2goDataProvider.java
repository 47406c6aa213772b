/*
 * Loads car locations for the visible map area and passes them to a listener as markers. refresh
 * picks a reference position and calls fetchCars. fetchCars stops any running load, rejects areas
 * that are too large, and subscribes to the repository with retry logic. Results and errors arrive
 * on the Android main thread. The subscription is stored in a field and also registered with the
 * base class, so cancel can stop it.
 */
package com.ixtatia.mm.android.location.car2go;

import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.maps.LocationService;
import com.ixtatia.mm.android.util.RetryWithDelay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class Car2goDataProvider extends BaseDataProvider {

    private Subscription subscription;

    private Car2goRepository repository;
    private LocationService locationService;

    public Car2goDataProvider(Car2goRepository repository, IDataProviderListener markerDisplay, LocationService locationService) {
        super(markerDisplay);
        this.repository = repository;

        this.locationService = locationService;
    }

    private void fetchCars(LatLng upperLeft, LatLng lowerRight, LatLng latlng) {
        if (!shouldFetch(BaseMarker.Type.CAR2GO, upperLeft, lowerRight)) {
            return;
        }

        // Stops the previous load and clears the listener's loading state before the new request
        // is checked and started.
        cancel();

        if (MapUtils.isAreaTooLarge(upperLeft, lowerRight)) {
            listener.onAreaTooLarge(BaseMarker.Type.CAR2GO);
            unsubscribe(subscription);
            return;
        }

        listener.onLoadingStarted(BaseMarker.Type.CAR2GO);

        RetryWithDelay retryLogic = new RetryWithDelay(10, 5000);

        // The corners are reordered so the request gets north latitude with west longitude, then
        // south latitude with east longitude. For bounds spanning lat 48.1–48.2 and lng 11.5–11.6,
        // upperLeft is (48.2, 11.6) and lowerRight is (48.1, 11.5), so the request sends 48.2,
        // 11.5, 48.1, 11.6.
        subscription = repository.fetchSpots(upperLeft.latitude, lowerRight.longitude, lowerRight.latitude, upperLeft.longitude, latlng.latitude, latlng.longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Runs on every failed attempt, before retryWhen decides whether to
                    // resubscribe, so the error can be shown more than once. The remembered
                    // corners are reset after each failure.
                    IDataProviderListener listener = this.listener;
                    if (listener != null) {
                        listener.showError("Location_GenericErrorTitle", "Location_GenericErrorDetail", BaseMarker.Type.CAR2GO);
                    }

                    lastUpperLeft = null;
                    lastLowerRight = null;
                })
                .retryWhen(retryLogic)
                .subscribe(fetchDataList -> {
                    // If the listener is gone or the response has no item list, the stream is
                    // unsubscribed instead of showing markers. Logger::error only receives errors
                    // that the retry logic lets through.
                    if (listener != null && fetchDataList.getCar2goItems() != null) {
                        listener.showMarkers(BaseMarker.Type.CAR2GO, toMarkers(fetchDataList.getCar2goItems()));
                        listener.onLoadingFinished(BaseMarker.Type.CAR2GO);
                    } else {
                        unsubscribe(subscription);
                    }
                }, Logger::error);

        addSubscription(subscription);
    }

    /**
     * A null list yields an empty, non-null list; otherwise there is one marker per item, in input
     * order.
     */
    private List<BaseMarker> toMarkers(List<Car2goItem> objects) {
        List<BaseMarker> markers = new ArrayList<>();
        if (objects != null) {
            for (Car2goItem car2go : objects) {
                markers.add(new Car2goMarker(car2go));
            }
        }
        return markers;
    }

    @Override
    public void cancel() {
        listener.cancelLoading();

        unsubscribe(subscription);

        super.cancel();
    }

    @Override
    public void refresh() {
        // Nothing happens without a listener or visible bounds. When the current location is
        // unknown, the fetch waits for the location service and falls back to the centre of the
        // bounds if that lookup fails.
        if (listener != null && listener.getVisibleBounds() != null) {

            LatLngBounds bounds = listener.getVisibleBounds();

            LatLng upperLeft = bounds.northeast;
            LatLng lowerRight = bounds.southwest;

            if (listener.getCurrentLocation() != null) {
                fetchCars(upperLeft, lowerRight, listener.getCurrentLocation());
            } else {
                addSubscription(locationService.getLocation().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(location -> fetchCars(upperLeft, lowerRight, new LatLng(location.getLatitude(), location.getLongitude())),
                    throwable -> fetchCars(upperLeft, lowerRight, bounds.getCenter())));
            }
        }
    }
}
