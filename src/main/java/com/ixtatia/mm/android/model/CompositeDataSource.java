/*
 * Contract for loading the user's composite state and changing it. It covers a fetch, clearing of
 * pending calls and cached state, account deletion, and updates to home, work, favourites,
 * notification and tracking flags and per-vehicle settings. Each fetch and update returns an
 * observable of a CompositeEvent, and deleteMe returns an observable of Void.
 */
package com.ixtatia.mm.android.model;

import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.event.CompositeEvent;

import rx.Observable;

public interface CompositeDataSource {
    Observable<CompositeEvent> requestCompositeEvent();
    void clearPendingCalls();
    void clear();
    Observable<Void> deleteMe();

    Observable<CompositeEvent> updateWork(FavoriteLocation destination);
    Observable<CompositeEvent> updateHome(FavoriteLocation destination);

    Observable<CompositeEvent> updateNotifyOnTraffic(boolean notifyOnTraffic);
    Observable<CompositeEvent> updateTrackAppUsage(boolean trackAnalyticsData);
    Observable<CompositeEvent> updateNotifyOnNewsfeed(boolean notifyOnNewsfeed);

    Observable<CompositeEvent> updateFavorite(FavoriteLocation favoriteLocation);
    Observable<CompositeEvent> deleteFavorite(String locationId);

    Observable<CompositeEvent> deleteHome();

    Observable<CompositeEvent> updateVehicleSettings(String vin, VehicleSettings vehicleSettings);
}
