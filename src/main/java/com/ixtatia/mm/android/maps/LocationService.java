package com.ixtatia.mm.android.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import rx.Emitter;
import rx.Observable;

/**
 * The device's position from the system LocationManager (GPS, else the network provider). The
 * position is only available with location permission and a location provider switched on.
 */
public class LocationService {

    static final long MIN_UPDATE_INTERVAL_MS = 5000;
    static final float MIN_UPDATE_DISTANCE_M = 10f;

    private final Context context;
    private final LocationManager locationManager;

    public LocationService(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    /** True when a location provider is switched on and the app may use it. */
    public boolean isLocationEnabled() {
        return hasPermission() && getProvider() != null;
    }

    public boolean isAvailable() {
        return isLocationEnabled();
    }

    public boolean isLocationAvailable() {
        return isLocationEnabled();
    }

    /**
     * The positions of the device from now on: the last known one first, then each update; ends
     * the updates when unsubscribed. Fails when the position is not available.
     */
    public Observable<Location> getLocationUpdates() {
        return Observable.create(emitter -> {
            String provider = getProvider();
            if (!hasPermission() || provider == null) {
                emitter.onError(new IllegalStateException("The device's location is not available"));
                return;
            }
            try {
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null) {
                    emitter.onNext(lastKnown);
                }
                LocationListener listener = emitter::onNext;
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, MIN_UPDATE_DISTANCE_M,
                        listener, Looper.getMainLooper());
                emitter.setCancellation(() -> locationManager.removeUpdates(listener));
            } catch (SecurityException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    public Observable<Location> observeLocation() {
        return getLocationUpdates();
    }

    /** The current position, once. */
    public Observable<Location> getCurrentLocation() {
        return getLocationUpdates().first();
    }

    public Observable<Location> getLocation() {
        return getCurrentLocation();
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private String getProvider() {
        if (locationManager == null) {
            return null;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        return null;
    }
}
