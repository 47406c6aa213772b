/*
 * Serves the app's location code without Play services: a client that reports a connection on its
 * own, and location calls answered from the system LocationManager's GPS provider.
 */
package com.google.android.gms.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in of Play services' fused location provider, which a device's Play services run and
 * Robolectric has none of. API connects a GoogleApiClient at once (its client needs no Play
 * services); FusedLocationApi hands a LocationListener the phone's position from the system
 * LocationManager: its last known fix, then each update. Only the members the app calls are here.
 */
public class LocationServices {

    private static final Map<LocationListener, android.location.LocationListener> LISTENERS = new HashMap<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(android.content.Context context, Looper looper,
                                              com.google.android.gms.common.internal.ClientSettings settings,
                                              Api.ApiOptions.NoOptions options,
                                              com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks,
                                              com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failed) {
                    boolean[] connected = new boolean[1];
                    return (Api.Client) Proxy.newProxyInstance(Api.Client.class.getClassLoader(),
                            new Class<?>[]{Api.Client.class}, (self, method, args) -> {
                                switch (method.getName()) {
                                    case "connect":
                                        connected[0] = true;
                                        // bound and connected, as a client tells the GoogleApiClient on its looper
                                        new android.os.Handler(looper).post(() -> {
                                            ((BaseGmsClient.ConnectionProgressReportCallbacks) args[0])
                                                    .onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                                            callbacks.onConnected(null);
                                        });
                                        return null;
                                    case "disconnect":
                                        connected[0] = false;
                                        return null;
                                    case "isConnected":
                                        return connected[0];
                                    case "equals":
                                        return self == args[0];
                                    case "hashCode":
                                        return System.identityHashCode(self);
                                    case "getMinApkVersion":
                                        return 0;
                                    case "getEndpointPackageName":
                                        return "com.google.android.gms";
                                    default:
                                        return method.getReturnType() == boolean.class ? false : null;
                                }
                            });
                }
            }, new Api.ClientKey<>());

    public static final FusedLocationProviderApi FusedLocationApi = (FusedLocationProviderApi) Proxy.newProxyInstance(
            FusedLocationProviderApi.class.getClassLoader(), new Class<?>[]{FusedLocationProviderApi.class},
            (self, method, args) -> {
                LocationManager manager = (LocationManager) ((com.google.android.gms.common.api.GoogleApiClient) args[0])
                        .getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
                // Unlike Play services, this stub calls the listener with the last known GPS fix
                // before returning, uses only the request's interval and ignores its priority, and
                // returns null where the library returns a PendingResult.
                if (method.getName().equals("requestLocationUpdates") && args[2] instanceof LocationListener) {
                    LocationListener listener = (LocationListener) args[2];
                    android.location.LocationListener updates = listener::onLocationChanged;
                    LISTENERS.put(listener, updates);
                    Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (last != null) {
                        listener.onLocationChanged(last);
                    }
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, ((LocationRequest) args[1]).getInterval(), 0,
                            updates, Looper.getMainLooper());
                } else if (method.getName().equals("removeLocationUpdates") && LISTENERS.containsKey(args[1])) {
                    manager.removeUpdates(LISTENERS.remove(args[1]));
                } else if (method.getName().equals("getLastLocation")) {
                    // Reads the GPS provider alone, while the fused provider can also give network
                    // fixes.
                    return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                return null;
            });

    private LocationServices() {
    }
}
