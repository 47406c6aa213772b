package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.settings.json.BffSettings;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit interface of the gateway (services.bff) for the account and this device's push
 * registration. The requests run when the Observable is subscribed.
 */
public interface BffRetrofitClient {

    /**
     * Deletes the user's account data.
     */
    @DELETE("/api/v1/me")
    Observable<Void> deleteMe();

    /**
     * Removes this device's registration, so no pushes reach it any more.
     */
    @DELETE("/api/v1/devices/{deviceId}")
    Observable<Void> deleteDevice(@Path("deviceId") String deviceId);

    /**
     * Registers or updates this device with its push token and tags.
     */
    @PUT("/api/v1/devices/{deviceId}")
    Observable<BffSettings> updateDevice(@Body RegistrationInformation registrationInformation,
                                         @Path("deviceId") String deviceId);
}
