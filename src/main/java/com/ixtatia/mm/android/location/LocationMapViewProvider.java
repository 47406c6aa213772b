/*
 * Builds LocationMapView instances. It holds collaborators injected once and, on each get,
 * combines them with the caller's context, fragment and data store plus a new MoveUpAndHideView.
 * Every view it creates receives the same LocationMachine and repositories, so state kept in that
 * machine, such as its API client and vehicle subject, is shared across views rather than owned by
 * one.
 */
package com.ixtatia.mm.android.location;

import android.content.Context;

import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.data.mbe.FeatureStatusRepository;
import com.ixtatia.mm.android.data.mbe.PointOfInterestRepository;
import com.ixtatia.mm.android.location.parking.ParkingRepository;
import com.ixtatia.mm.android.location.util.CameraPositionProvider;
import com.ixtatia.mm.android.location.util.MoveCamera;
import com.ixtatia.mm.android.location.util.MoveUpAndHideView;
import com.ixtatia.mm.android.maps.BitmapDescriptorFactoryWrapper;
import com.ixtatia.mm.android.maps.GoogleMapsInstallationChecker;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.observables.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;

public class LocationMapViewProvider {

    private final BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper;
    private final LocationMachine locationMachine;
    private final MoveCamera moveCamera;
    private final OmnitureAnalytics analytics;
    private final PointOfInterestRepository pointOfInterestRepository;
    private final CameraPositionProvider cameraPositionProvider;
    private final OscarToast oscarToast;
    private final ParkingRepository parkingRepository;
    private final GoogleMapsInstallationChecker googleMapsInstallationChecker;
    private final NetworkFailureToastHandler networkFailureToastHandler;
    /**
     * Unlike the other collaborators, this field is not final, though nothing here reassigns it.
     */
    private FeatureStatusRepository featureStatusRepository;

    public LocationMapViewProvider(LocationMachine locationMachine, GoogleMapsInstallationChecker googleMapsInstallationChecker, BitmapDescriptorFactoryWrapper bitmapDescriptorFactoryWrapper, MoveCamera moveCamera, OmnitureAnalytics analytics, PointOfInterestRepository pointOfInterestRepository, CameraPositionProvider cameraPositionProvider, OscarToast oscarToast, ParkingRepository parkingRepository, NetworkFailureToastHandler networkFailureToastHandler, FeatureStatusRepository featureStatusRepository) {
        this.locationMachine = locationMachine;
        this.googleMapsInstallationChecker = googleMapsInstallationChecker;
        this.bitmapDescriptorFactoryWrapper = bitmapDescriptorFactoryWrapper;
        this.moveCamera = moveCamera;
        this.analytics = analytics;
        this.pointOfInterestRepository = pointOfInterestRepository;
        this.cameraPositionProvider = cameraPositionProvider;
        this.oscarToast = oscarToast;
        this.parkingRepository = parkingRepository;
        this.networkFailureToastHandler = networkFailureToastHandler;
        this.featureStatusRepository = featureStatusRepository;
    }

    /**
     * Each call creates a new view; only the context, fragment and data store vary between calls.
     */
    public LocationMapView get(Context context, LocationFragment fragment, CompositeDataStore compositeDataStore) {
        // Arguments are positional and several share types with their neighbours, so this order
        // must match the LocationMapView constructor exactly.
        return new LocationMapView(context, locationMachine, googleMapsInstallationChecker, bitmapDescriptorFactoryWrapper, moveCamera, analytics, fragment, new MoveUpAndHideView(), pointOfInterestRepository, cameraPositionProvider, oscarToast, compositeDataStore, parkingRepository, networkFailureToastHandler, featureStatusRepository);
    }
}
