/*
 * Declares the settings HTTP endpoints as an annotated Retrofit interface. It covers reading and
 * writing user units, settings per device, and vehicle settings under a device. Each call returns
 * an RxJava Observable, and the PUT calls emit Void, so callers learn only whether they succeeded
 * or failed.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.common.data.units.UserUnits;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface SESRetrofitClient {

    @GET("/api/v1/settings/users/units")
    Observable<UserUnits> getUnits();

    @PUT("/api/v1/settings/users/units")
    Observable<Void> updateUnits(@Body UserUnits userUnitsSettings);

    @GET("/api/v1/settings/users/devices/{deviceId}")
    Observable<UserSettings> getUserSettings(@Path("deviceId") String deviceId);

    @PUT("/api/v1/settings/users/devices/{deviceId}")
    Observable<Void> updateUserSettings(@Path("deviceId") String deviceId, @Body UserSettings userSettings);

    /**
     * Both deviceId and vin fill the path, so each call targets one vehicle under one device.
     */
    @PUT("/api/v1/settings/users/devices/{deviceId}/vehicles/{vin}")
    Observable<Void> updateVehicleSettings(@Path("deviceId") String deviceId, @Path("vin") String vin,
            @Body VehicleSettings vehicleSettings);
}
