/*
 * Loads EV charging locations for the visible map area and turns them into markers, which it
 * reports through the listener. A bounding-box request feeds a second, background conversion step,
 * and both subscriptions are tracked so a new refresh or clearRequests can cancel them.
 * Separately, loadLocation fetches one location by id and pushes the converted item into a subject
 * that callers get from getItemsObservable.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mbevcorekit.model.AddressGeoLocationsItem;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mbevcorekit.model.StationsItem;
import com.ixtatia.mbevcorekit.util.PoiUtils;
import com.ixtatia.mm.android.location.marker.BaseDataProvider;
import com.ixtatia.mm.android.location.marker.BaseMarker;
import com.ixtatia.mm.android.location.marker.IDataProviderListener;
import com.ixtatia.mm.android.location.util.MapUtils;
import com.ixtatia.mm.android.util.RetryWithDelay;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class EvCoreChargingStationDataProvider extends BaseDataProvider {

    /**
     * A PublishSubject gives subscribers only the items emitted after they subscribe. Only onNext
     * is called on it here, so it never completes.
     */
    private PublishSubject<EvCoreChargingItem> spotsSubject;

    private EvCoreChargingRepository repository;

    /**
     * Kept so that clearRequests can cancel the network call and the marker conversion on their
     * own. locationsSubscription is replaced on every bounding-box response.
     */
    private Subscription boundingBoxSubscription;
    private Subscription locationsSubscription;

    public EvCoreChargingStationDataProvider(EvCoreChargingRepository repository,
                                             IDataProviderListener listener) {
        super(listener);
        this.repository = repository;
        spotsSubject = PublishSubject.create();
    }

    /**
     * Coordinates, locationsItem and the geo-location list are copied only when the first address
     * entry has a geo location; otherwise latitude and longitude stay null. The other fields are
     * copied as they are, nulls included.
     */
    private EvCoreChargingItem toChargingItem(LocationsItem locationItem) {
        EvCoreChargingItem mevCoreChargingItem = new EvCoreChargingItem();
        List<AddressGeoLocationsItem> addressGeoLocationList = locationItem.getAddressGeoLocations();
        if (addressGeoLocationList != null && !addressGeoLocationList.isEmpty()
                && addressGeoLocationList.get(0) != null
                && addressGeoLocationList.get(0).getGeoLocation() != null) {
            mevCoreChargingItem.setLocationsItem(locationItem);
            mevCoreChargingItem.setAddressGeoLocationList(locationItem.getAddressGeoLocations());
            mevCoreChargingItem.setLatitude(addressGeoLocationList.get(0).getGeoLocation().getLatitude());
            mevCoreChargingItem.setLongitude(addressGeoLocationList.get(0).getGeoLocation().getLongitude());
        }
        mevCoreChargingItem.setCpoName(locationItem.getCpoName());
        mevCoreChargingItem.setLocationId(locationItem.getLocationId());
        mevCoreChargingItem.setAccessType(locationItem.getAccessType());
        mevCoreChargingItem.setContentProvider(locationItem.getContentProvider());
        mevCoreChargingItem.setPaymentMethods(locationItem.getPaymentMethods());
        mevCoreChargingItem.setContactList(locationItem.getContactList());
        mevCoreChargingItem.setEqRecommended(locationItem.isMbRecommended());
        mevCoreChargingItem.setCustomerFeedback(locationItem.getCustomerFeedBack());
        mevCoreChargingItem.setSurroundings(locationItem.getSurroundingInfoList());
        mevCoreChargingItem.setImages(locationItem.getChargeStationPhotoDetailList());
        mevCoreChargingItem.setAvailabilityStatistics(locationItem.getAvailableStatisticsList());
        mevCoreChargingItem.setDescriptions(locationItem.getDescriptionList());
        // The first station supplies twentyfourseven and stationsItem. timeZone is also set only
        // when at least one station exists. For a location with three stations, stationsItem is
        // the first and stationsItems holds all three.
        if (locationItem.getStations() != null && !locationItem.getStations().isEmpty()) {
            StationsItem stationsItem = locationItem.getStations().get(0);
            mevCoreChargingItem.setTwentyfourseven(stationsItem.isTwentyfourseven());
            mevCoreChargingItem.setStationsItem(stationsItem);
            mevCoreChargingItem.setStationsItems(locationItem.getStations());
            mevCoreChargingItem.setTimeZone(locationItem.getTimeZone());
        }
        return mevCoreChargingItem;
    }

    /**
     * A null list gives an empty marker list. Otherwise there is one marker per location, and its
     * status comes from PoiUtils.getStatus on the raw location.
     */
    private List<BaseMarker> toMarkers(List<LocationsItem> locations) {

        List<BaseMarker> markers = new ArrayList<>();

        if (locations != null) {
            for (LocationsItem locationsItem : locations) {
                EvCoreChargingItem chargingItem = toChargingItem(locationsItem);
                markers.add(new EvCoreChargingMarker(chargingItem, PoiUtils.getStatus(locationsItem)));
            }
        }
        return markers;
    }

    private Observable<List<BaseMarker>> createMarkersObservable(
            List<LocationsItem> locations) {
        // fromCallable defers the conversion until subscription, so it runs on whichever scheduler
        // the caller subscribes on.
        return Observable.fromCallable(() -> toMarkers(locations));
    }

    @Override
    public void clearRequests() {
        // The listener's loading state is cancelled before the subscriptions are dropped, and the
        // base class clears its own state last.
        listener.cancelLoading();
        unsubscribe(boundingBoxSubscription);
        unsubscribe(locationsSubscription);
        super.clearRequests();
    }

    @Override
    public void refreshMarkers() {

        // Without a listener or visible bounds there is nothing to query, so nothing is cancelled
        // or started.
        if (listener == null || listener.getVisibleBounds() == null) {
            return;
        }

        LatLngBounds bounds = listener.getVisibleBounds();

        LatLng sw = bounds.southwest;
        LatLng ne = bounds.northeast;

        // The base class decides whether these bounds call for a new load. When it returns false,
        // any request already in flight keeps running.
        if (!shouldLoadMarkers(BaseMarker.Type.EVCORECHARGING, sw, ne)) {
            return;
        }

        // An oversized area is reported instead of loaded, and no loading-started event is sent
        // for it.
        if (MapUtils.isAreaTooLarge(sw, ne)) {
            listener.onAreaTooLarge(BaseMarker.Type.EVCORECHARGING);
            return;
        }

        // Earlier requests are cancelled before the new load starts, so results from stale bounds
        // are not delivered.
        clearRequests();
        listener.onLoadingStarted(BaseMarker.Type.EVCORECHARGING);

        // For example, southwest (48.1, 11.5) and northeast (48.2, 11.6) give the bbox value
        // "48.1,11.5,48.2,11.6".
        RetryWithDelay retryWithDelay = new RetryWithDelay(10, 5000);
        // bounding box query parameter: "lat,lng,lat,lng"
        StringBuilder boundingBox = new StringBuilder()
                        .append(String.valueOf(sw.latitude))
                        .append(",")
                        .append(String.valueOf(sw.longitude))
                        .append(",")
                        .append(String.valueOf(ne.latitude))
                        .append(",")
                        .append(String.valueOf(ne.longitude));
        // doOnError sits before retryWhen, so every failed attempt is logged, including retried
        // ones. The final handler reports once retries run out. Coordinates use
        // String.valueOf, so 0.0001 becomes "1.0E-4".
        boundingBoxSubscription = repository
                .getSpotsByBoundingBox(listener.getCurrentVin(), boundingBox.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(Logger::error)
                .retryWhen(retryWithDelay)
                .subscribe(response -> {
                    // The listener is checked again because the response arrives later. When it is
                    // null, the bounding-box subscription is dropped and no conversion runs.
                    if (listener != null) {
                        // Conversion runs on the io scheduler and its results come back on the
                        // main thread. onMarkersLoaded is always called before onLoadingFinished.
                        locationsSubscription = createMarkersObservable(response.getLocations())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(markers -> {
                                    listener.onMarkersLoaded(BaseMarker.Type.EVCORECHARGING,
                                            markers);
                                    listener.onLoadingFinished(BaseMarker.Type.EVCORECHARGING);

                                }, Logger::error);
                        // A conversion error is only logged, so neither onMarkersLoaded nor
                        // onLoadingFinished is called in that case.
                        addSubscription(locationsSubscription);
                    } else {
                        unsubscribe(boundingBoxSubscription);
                    }
                }, error -> listener
                        .onError("Location_GenericErrorTitle",
                                "Location_GenericErrorDetail",
                                BaseMarker.Type.EVCORECHARGING));

        // Registered with the base class together with the conversion subscription added inside
        // the response handler.
        addSubscription(boundingBoxSubscription);
    }

    /**
     * Returns the subject itself, so a subscriber must be attached before loadLocation's result
     * arrives to receive it.
     */
    public Observable<EvCoreChargingItem> getItemsObservable() {
        return spotsSubject;
    }


    /**
     * The subscription is not stored, so clearRequests does not cancel this lookup. The request
     * runs on io, and the result is delivered on the main thread.
     */
    public void loadLocation(String vin, String locationID) {

        // An error is passed on as a null item, which subscribers show as missing station data;
        // spotsSubject stays open, so later results are still delivered to its subscribers.
        repository.getSpotsByLocationId(vin,locationID)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(justChargedStation -> {
                    // Conversion runs on the main thread here, unlike the bounding-box path.
                    final EvCoreChargingItem mEvCoreChargingItem = toChargingItem(justChargedStation);
                    spotsSubject.onNext(mEvCoreChargingItem);
                }, error -> spotsSubject.onNext(null));
    }
}
