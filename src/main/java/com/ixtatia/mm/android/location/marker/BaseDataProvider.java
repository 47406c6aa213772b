package com.ixtatia.mm.android.location.marker;

import com.google.android.gms.maps.model.LatLng;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the items of one map layer for the visible area and reports them to its listener. The
 * subclass loads in refresh() (or in one of the hooks refresh() calls) and stops in cancel() (or in
 * one of the hooks cancel() calls). A load runs only while the provider is active and the area
 * changed since the last load.
 */
public abstract class BaseDataProvider {

    protected IDataProviderListener listener;
    protected IDataProviderListener dataProviderListener;

    /** The corners of the area last loaded through shouldFetch. */
    protected LatLng lastUpperLeft;
    protected LatLng lastLowerRight;
    /** The corners of the area last loaded through shouldLoad. */
    protected LatLng proposedSW;
    protected LatLng proposedNE;

    protected boolean active;

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected BaseDataProvider(IDataProviderListener listener) {
        this.listener = listener;
        this.dataProviderListener = listener;
    }

    public void injectDependencies() {
    }

    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            lastUpperLeft = null;
            lastLowerRight = null;
            proposedSW = null;
            proposedNE = null;
        }
    }

    public boolean isActive() {
        return active;
    }

    public void start() {
        setActive(true);
    }

    public void refresh() {
        resetFlagsAndReload();
        loadData();
        refreshMarkers();
    }

    public void resetFlagsAndReload() {
    }

    public void loadData() {
    }

    public void refreshMarkers() {
    }

    public void cancel() {
        stopUpdates();
        clearRequests();
        clearData();
        unsubscribeAll();
    }

    public void onPause() {
        cancel();
    }

    public void stopUpdates() {
    }

    public void clearRequests() {
    }

    public void clearData() {
    }

    public void unsubscribeAll() {
        subscriptions.clear();
    }

    /** True when the provider is active and the area differs from the one fetched last. */
    protected boolean shouldFetch(BaseMarker.Type type, LatLng upperLeft, LatLng lowerRight) {
        if (!active || (upperLeft.equals(lastUpperLeft) && lowerRight.equals(lastLowerRight))) {
            return false;
        }
        lastUpperLeft = upperLeft;
        lastLowerRight = lowerRight;
        return true;
    }

    /** True when the provider is active and the area differs from the one loaded last. */
    protected boolean shouldLoad(BaseMarker.Type type, LatLng southWest, LatLng northEast) {
        if (!active || (southWest.equals(proposedSW) && northEast.equals(proposedNE))) {
            return false;
        }
        proposedSW = southWest;
        proposedNE = northEast;
        return true;
    }

    protected boolean shouldLoadMarkers(BaseMarker.Type type, LatLng southWest, LatLng northEast) {
        return shouldLoad(type, southWest, northEast);
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    protected void removeSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }

    protected void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
