package com.ixtatia.mm.android.location;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.vehicle.VHSRetrofitClient;

import org.pmw.tinylog.Logger;

import rx.Observable;

/**
 * Repository class for sending locations to the car using the VHS API
 */
public class SendToCarRepository
{
    private final RetrofitClientFactory retrofitClientFactory;

    public SendToCarRepository(final RetrofitClientFactory retrofitClientFactory)
    {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    /**
     * Create a copy of the passed location. When adding to the API, this created copy is used as a POJO
     *
     * @param from Location object we want to copy all data from
     * @return Cloned {@link SendToCarLocation} with all data intact
     */
    private SendToCarLocation copyLocation(SendToCarLocation from)
    {
        // Builds a new SendToCarLocation from the getters, and the client receives this copy
        // rather than the caller's object.
        return new SendToCarLocation(from.getName(), from.getLatitude(), from.getLongitude(), from.getAddress());
    }

    /**
     * Send the desired location to the car
     *
     * @param vin Vehicle Identification Number of the desired vehicle
     * @param location Location that should be sent
     * @return Observable with the response after sending
     */
    public Observable sendToCar(final String vin, final SendToCarLocation location)
    {
        // first() keeps only the first emission. In RxJava 1 it signals an error if the source
        // completes empty. doOnError only logs, and the error still reaches the subscriber.
        return retrofitClientFactory.getRetrofitClient(VHSRetrofitClient.class)
                .flatMap(client -> client.addPointOfInterest(vin, copyLocation(location)))
                .first()
                .doOnError(error -> Logger.error("Error while sending address to car: " + error));
    }
}
