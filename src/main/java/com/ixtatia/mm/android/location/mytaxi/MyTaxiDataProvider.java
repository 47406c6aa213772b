/*
 * Loads taxi positions for the visible map area and hands them to an IDataProviderListener as
 * markers. refresh reads the visible bounds and asks the base class whether this area needs
 * loading. It then cancels any running fetch, refuses areas that MapUtils reports as too large,
 * and fetches from MyTaxiRepository with retries, delivering results on the main thread. Returned
 * items are filtered to active taxis inside the bounds and wrapped as MyTaxiMarker before
 * setMarkers and onLoadingFinished. refresh and stopUpdates share the one subscription field;
 * stopUpdates removes it and tells the listener that updates have stopped.
 */
package com.ixtatia.mm.android.location.mytaxi;

import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiItem;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.util.RetryWithDelay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyTaxiDataProvider extends BaseDataProvider {

    private MyTaxiRepository repository;
    /**
     * Only the latest fetch is kept here. refresh overwrites the field after stopUpdates has
     * removed the previous one.
     */
    private Subscription subscription;

    public MyTaxiDataProvider(MyTaxiRepository repository, IDataProviderListener listener) {
        super(listener);
        this.repository = repository;
    }

    /**
     * A null list gives an empty result. Items that are inactive or outside the rectangle are
     * skipped.
     */
    private List<BaseMarker> filterMarkers(List<MyTaxiItem> list, LatLng northEast, LatLng southWest) {
        List<BaseMarker> result = new ArrayList<>();
        if (list != null) {
            for (MyTaxiItem item : list) {
                if (item.isActiveTaxi() && isWithinBounds(item, northEast, southWest)) {
                    result.add(new MyTaxiMarker(item));
                }
            }
        }
        return result;
    }

    private boolean isWithinBounds(MyTaxiItem item, LatLng northEast, LatLng southWest) {
        // An inclusive box test on both axes. With northEast (48.2, 11.7) and southWest (48.0,
        // 11.4), a taxi at (48.1, 11.5) is kept and one at (48.1, 11.8) is not.
        return item.getCoordinate().getLatitude() <= northEast.latitude && item.getCoordinate().getLatitude() >= southWest.latitude
                && item.getCoordinate().getLongitude() <= northEast.longitude && item.getCoordinate().getLongitude() >= southWest.longitude;
    }

    @Override
    public void stopUpdates() {
        // The listener is told first, then the subscription is removed, then the base class stops
        // its own updates.
        listener.onUpdatesStopped();
        removeSubscription(subscription);
        super.stopUpdates();
    }

    @Override
    public void refresh() {
        // Nothing happens without a listener or visible bounds.
        if (listener != null && listener.getVisibleBounds() != null) {

            LatLngBounds latLngBounds = listener.getVisibleBounds();
            final LatLng northEast = latLngBounds.northeast;
            final LatLng southWest = latLngBounds.southwest;

            if (shouldLoad(BaseMarker.Type.MYTAXI, northEast, southWest)) {
                // Any running request for another area is cancelled first, so a refresh never
                // leaves two fetches active.
                stopUpdates();

                // For an oversized area the listener gets onAreaTooLarge and no request starts.
                // The earlier stopUpdates has already cleared the previous fetch.
                if (MapUtils.isAreaTooLarge(northEast, southWest)) {
                    if (listener != null) {
                        listener.onAreaTooLarge(BaseMarker.Type.MYTAXI);
                    }
                    removeSubscription(subscription);
                    return;
                }

                listener.onLoadingStarted(BaseMarker.Type.MYTAXI);

                // retryWhen hands failures to this RetryWithDelay, built with 10 and 5000, which
                // decides whether and when the fetch is resubscribed instead of ending the stream.
                RetryWithDelay retry = new RetryWithDelay(10, 5000);
                // The argument order is top latitude, left longitude, bottom latitude, right
                // longitude, which is the north, west, south and east edge of the visible box.
                subscription = repository.fetchTaxiSpots(northEast.latitude, southWest.longitude, southWest.latitude, northEast.longitude)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> {
                            if (listener != null) {
                                listener.onError("Location_GenericErrorTitle", "Location_GenericErrorDetail", BaseMarker.Type.MYTAXI);
                            }
                        })
                        .retryWhen(retry)
                        .subscribe(myTaxiResponse -> {
                                    // A response without an item list ends this fetch's
                                    // subscription and leaves the markers already shown untouched.
                                    if (listener != null && myTaxiResponse.getMyTaxiItems() != null) {
                                        listener.setMarkers(BaseMarker.Type.MYTAXI, filterMarkers(myTaxiResponse.getMyTaxiItems(), northEast, southWest));
                                        listener.onLoadingFinished(BaseMarker.Type.MYTAXI);
                                    } else {
                                        removeSubscription(subscription);
                                    }
                                },
                                Logger::error);
                addSubscription(subscription);
            }
        }
    }


}
