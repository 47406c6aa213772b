/*
 * Wraps a Retrofit client for the user's places: it loads them, caching each loaded list in the
 * preferences split into home, work and the rest, and creates, updates and deletes single places
 * as Completables. The find and get helpers pick places out of an already loaded list without any
 * network call and accept a null list.
 */
package com.ixtatia.mm.android.poi;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.Observable;

/**
 * The user's stored places: loads them and creates, changes and deletes them, and picks home,
 * work and the other places out of a loaded list.
 */
public class PoiRepository {

    private final RetrofitClientFactory retrofitClientFactory;
    private final AppPreferences appPreferences;

    public PoiRepository(RetrofitClientFactory retrofitClientFactory, AppPreferences appPreferences) {
        this.retrofitClientFactory = retrofitClientFactory;
        this.appPreferences = appPreferences;
    }

    /**
     * Every operation flatMaps from the client this observable emits into its service call.
     */
    private Observable<PoiRetrofitClient> client() {
        return retrofitClientFactory.getRetrofitClient(PoiRetrofitClient.class);
    }

    /** The user's places; each answer is also kept in the preferences (home, work and custom). */
    public Observable<List<PointOfInterest>> getPois() {
        // doOnNext runs for every emitted list, so each load overwrites the cached home, work and
        // custom places, with null home or work when none is found.
        return client().flatMap(PoiRetrofitClient::getPois)
                .doOnNext(pois -> appPreferences.setCachedPois(findHomePoi(pois), findWorkPoi(pois), getCustomPois(pois)));
    }

    public Observable<List<PointOfInterest>> getPointsOfInterest() {
        return getPois();
    }

    /** A place new to the service gets its front-end id from the selected vehicle and the time. */
    public Completable createPoi(PointOfInterest pointOfInterest) {
        // The front-end id is written into the caller's object when createPoi is called, before
        // subscription; with selected VIN "ABC" at millis 1000 it becomes "ABC-1000".
        if (pointOfInterest.getFrontendId() == null) {
            pointOfInterest.setFrontendId(appPreferences.getSelectedVin() + "-" + System.currentTimeMillis());
        }
        // first() makes the Completable finish after the first emission of the create call.
        return Completable.fromObservable(client().flatMap(client -> client.createPoi(pointOfInterest)).first());
    }

    public Completable updatePoi(PointOfInterest pointOfInterest) {
        return Completable.fromObservable(client().flatMap(client -> client.updatePoi(pointOfInterest.getId(), pointOfInterest)).first());
    }

    public Completable deletePoi(PointOfInterest pointOfInterest) {
        // Without first(), this completes only when the delete call's observable completes.
        return Completable.fromObservable(client().flatMap(client -> client.deletePoi(pointOfInterest.getId())));
    }

    /**
     * Returns the first place of the given type in list order, so with two HOME entries the
     * earlier wins; a null list or no match gives null.
     */
    private static PointOfInterest findType(List<PointOfInterest> pois, PointOfInterest.Type type) {
        if (pois != null) {
            for (PointOfInterest poi : pois) {
                if (poi.getType() == type) {
                    return poi;
                }
            }
        }
        return null;
    }

    public PointOfInterest findHomePoi(List<PointOfInterest> pois) {
        return findType(pois, PointOfInterest.Type.HOME);
    }

    public PointOfInterest getHomePoi(List<PointOfInterest> pois) {
        return findHomePoi(pois);
    }

    public PointOfInterest findWorkPoi(List<PointOfInterest> pois) {
        return findType(pois, PointOfInterest.Type.WORK);
    }

    public PointOfInterest getWorkPoi(List<PointOfInterest> pois) {
        return findWorkPoi(pois);
    }

    /** The places that are neither home nor work. */
    public List<PointOfInterest> getCustomPois(List<PointOfInterest> pois) {
        List<PointOfInterest> custom = new ArrayList<>();
        if (pois != null) {
            for (PointOfInterest poi : pois) {
                // A place with a null type counts as custom, since it equals neither HOME nor
                // WORK.
                if (poi.getType() != PointOfInterest.Type.HOME && poi.getType() != PointOfInterest.Type.WORK) {
                    custom.add(poi);
                }
            }
        }
        return custom;
    }

    public PointOfInterest findByFrontendId(List<PointOfInterest> pois, String frontendId) {
        // Places with a null front-end id never match, because equals is called on the argument,
        // not on the place's id.
        if (pois != null && frontendId != null) {
            for (PointOfInterest poi : pois) {
                if (frontendId.equals(poi.getFrontendId())) {
                    return poi;
                }
            }
        }
        return null;
    }
}
