/*
 * Computes the walking time from the user to the car through the Google Maps Directions API.
 * getTravelTime returns a ReplaySubject at once and runs the blocking request on the shared
 * executor. The worker pushes its outcome into that subject: either a total in seconds followed by
 * completion, or an error. Because the subject replays, a subscriber that arrives after the work
 * has finished still gets that outcome. The analytics tracker is told only on the success path.
 */
package com.ixtatia.mm.android.maps;

import com.ixtatia.mm.android.OscarExecutorService;
import com.ixtatia.mm.android.analytics.OmnitureAnalytics;
import com.ixtatia.mm.android.util.Iterables;
import com.ixtatia.mm.android.util.Operation;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.DirectionsApiRequest;
import com.google.maps.errors.OverQueryLimitException;
import com.google.maps.model.DirectionsLeg;
import com.google.maps.model.DirectionsRoute;
import com.google.maps.model.TravelMode;

import java.util.Arrays;

import rx.Observable;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class NetworkTravelTimeRepository implements TravelTimeRepository {

    private final OscarExecutorService executorService;
    private final DirectionsApiRequestProvider directionsApiRequestProvider;
    private final OmnitureAnalytics analytics;

    public NetworkTravelTimeRepository(OscarExecutorService executorService,
                                       DirectionsApiRequestProvider directionsApiRequestProvider,
                                       OmnitureAnalytics analytics) {
        this.executorService = executorService;
        this.directionsApiRequestProvider = directionsApiRequestProvider;
        this.analytics = analytics;
    }

    @Override
    public Observable<Integer> getTravelTime(final LatLng userLocation,
                                             final LatLng carLocation) {
        // A replay subject is needed because the worker may finish before the caller subscribes,
        // and a plain subject would drop results sent in that gap.
        ReplaySubject<Integer> subject = ReplaySubject.create();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The request is obtained per call and then configured with this call's origin,
                // destination and walking mode.
                DirectionsApiRequest directionApiRequest = directionsApiRequestProvider.get();
                try {
                    // The Android map LatLng values are converted to the Directions client's own
                    // LatLng type; await blocks this worker thread until the response arrives.
                    DirectionsRoute[] routes = directionApiRequest.origin(new com.google.maps.model.LatLng(userLocation.latitude,
                            userLocation.longitude))
                            .destination(new com.google.maps.model.LatLng(carLocation.latitude, carLocation.longitude))
                            .mode(TravelMode.WALKING)
                            .await();
                    // An empty route array is reported to subscribers as an error rather than as a
                    // zero travel time.
                    if (routes.length == 0) {
                        String noWalkingDirectionsFoundMessage = "No walking directions found between user and car.";
                        subject.onError(new RuntimeException(noWalkingDirectionsFoundMessage));
                        Timber.i(noWalkingDirectionsFoundMessage);
                    } else {
                        // Only the first route is used, and its leg durations are summed starting
                        // from 0, each cast to int before adding; for example, legs of 120 s and
                        // 300 s give 420.
                        Integer travelTimeInSeconds = Iterables.reduce(Arrays.asList(routes[0].legs),
                                new Operation<Integer, DirectionsLeg>() {
                                    @Override
                                    public Integer perform(Integer travelTime, DirectionsLeg leg) {
                                        return travelTime + (int) leg.duration.inSeconds;
                                    }
                                }, 0);

                        // Analytics is recorded before the value is emitted, and only when a time
                        // was computed.
                        analytics.trackTravelTimeReceived();
                        subject.onNext(travelTimeInSeconds);
                        subject.onCompleted();
                    }
                } catch (OverQueryLimitException e) {
                    // Quota failures must be caught ahead of the general Exception handler to get
                    // their own log line; both paths pass the exception on to subscribers.
                    Timber.e("Failed to get walking directions due to API quota: %s", e);
                    subject.onError(e);
                } catch (Exception e) {
                    Timber.e(e, "Failed to get walking directions");
                    subject.onError(e);
                }
            }
        });
        return subject;
    }
}
