/*
 * Asks the Google Distance Matrix and Directions services about travel between two points, each
 * given as latitude and longitude strings. Every request gets the client from the factory and the
 * key from the app resources, formats both points with the inherited formatLatLng, and asks for
 * JSON. getTravelTime and getDrivingTime both end in requestDistance with the driving mode, which
 * reduces each matrix to a single duration. Directions are passed on unchanged.
 */
package com.ixtatia.mm.android.location.mapapis;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.googleapis.BaseMapApisRepository;
import com.ixtatia.mm.android.location.googleapis.GoogleMapApisRetrofitClient;
import com.ixtatia.mm.android.location.googleapis.json.directions.Direction;
import com.ixtatia.mm.android.location.googleapis.json.distancematrix.DistanceMatrix;
import com.ixtatia.mm.android.location.googleapis.json.distancematrix.Elements;
import com.ixtatia.mm.android.util.AppResources;

import rx.Observable;

/**
 * Travel times and routes from the Google Distance Matrix and Directions web APIs. Times are in
 * seconds; -1 means that the service found none.
 */
public class MapApisRepository extends BaseMapApisRepository<Direction> {

    /**
     * Passed as the last argument of both client calls.
     */
    private static final String OUTPUT_JSON = "json";
    /**
     * The mode used by getDrivingTime and getDirections, whatever mode requestDistance would
     * accept.
     */
    private static final String MODE_DRIVING = "driving";

    public MapApisRepository(RetrofitClientFactory retrofitClientFactory) {
        super(retrofitClientFactory);
    }

    /**
     * Asked of the factory on each request rather than kept in a field.
     */
    private GoogleMapApisRetrofitClient client() {
        return retrofitClientFactory.getGoogleMapApisClient();
    }

    /**
     * Read from the string resources on every request.
     */
    private String apiKey() {
        return AppResources.getString(R.string.geo_api_key);
    }

    @Override
    public Observable<Integer> requestDistance(String latOrigins, String lngOrigins, String latDestination,
                                               String lngDestination, @DistanceModus String modus) {
        // Emits one Integer for each matrix the client emits, as worked out by
        // firstDurationInSeconds.
        return client().getDistanceMatrix(formatLatLng(latOrigins, lngOrigins), formatLatLng(latDestination, lngDestination),
                modus, apiKey(), OUTPUT_JSON)
                .map(MapApisRepository::firstDurationInSeconds);
    }

    /** The driving time between the two points. */
    public Observable<Integer> getDrivingTime(String latOrigin, String lngOrigin, String latDestination, String lngDestination) {
        return requestDistance(latOrigin, lngOrigin, latDestination, lngDestination, MODE_DRIVING);
    }

    /** The travel time by car to a place on the map. */
    public Observable<Integer> getTravelTime(String latOrigin, String lngOrigin, String latDestination, String lngDestination) {
        // Gives exactly the result of getDrivingTime.
        return getDrivingTime(latOrigin, lngOrigin, latDestination, lngDestination);
    }

    /** The driving directions between the two points. */
    public Observable<Direction> getDirections(String latOrigin, String lngOrigin, String latDestination, String lngDestination) {
        return client().getDirectionsMatrix(formatLatLng(latOrigin, lngOrigin), formatLatLng(latDestination, lngDestination),
                MODE_DRIVING, apiKey(), OUTPUT_JSON);
    }

    /**
     * Only the first origin and first destination count. If both statuses are successful and the
     * first element has a duration value of 900, this returns 900. No rows, an empty first row, a
     * failed status or a missing duration each give -1.
     */
    private static Integer firstDurationInSeconds(DistanceMatrix matrix) {
        if (matrix == null || !matrix.isSuccess() || matrix.getRows().isEmpty()) {
            return -1;
        }
        Elements row = matrix.getRows().get(0);
        if (row == null || row.getElements() == null || row.getElements().isEmpty()) {
            return -1;
        }
        Elements.Element element = row.getElements().get(0);
        return element != null && element.isSuccess() && element.getDuration() != null
                ? element.getDuration().getValue() : -1;
    }
}
