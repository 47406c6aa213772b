/*
 * Retrofit declarations for the main backend: the user profile, vehicle location and routing,
 * saved places, settings and device registration. Methods returning void take a ResponseCallback
 * and run asynchronously. The others return RxJava Observables. API versions differ per endpoint,
 * from v1 to v1.2.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.AppRemoteConfiguration;
import com.ixtatia.mm.android.data.mbe.json.Device;
import com.ixtatia.mm.android.data.mbe.json.FavoriteLocation;
import com.ixtatia.mm.android.data.mbe.json.LocationResponse;
import com.ixtatia.mm.android.data.mbe.json.OscarLocation;
import com.ixtatia.mm.android.data.mbe.json.Settings;

import java.util.Map;

import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface  MBERetrofitClient {

    /**
     * Shared with NonexistentUserInterceptor, which matches request paths against it. Note that
     * deleteMe uses /api/v1/me, so it does not match this prefix.
     */
    String ME_PATH = "/api/v1.1/me";

    @DELETE("/api/v1/me")
    void deleteMe(ResponseCallback response);

    @DELETE("/api/v1.1/device") void logout(ResponseCallback response);

    /**
     * The adminSync query parameter is always sent, as true or false.
     */
    @GET(ME_PATH) Observable<MeResponse> getMe(@Query ("adminSync") boolean forceAdminSync);

    @POST("/api/v1/vehicle/{uuid}/points_of_interest") void addPointOfInterest(@Path("uuid") String vin,
            @Body OscarLocation location, ResponseCallback response);

    /**
     * The {uuid} placeholder is filled with the VIN. The coordinates are boxed Doubles, and
     * Retrofit leaves out null query values, so the user position is optional here.
     */
    @GET("/api/v1.1/vehicle/{uuid}/location") Observable<LocationResponse> vehicleLocation(@Path("uuid") String vin,
            @Query("latitude") Double userLatitude, @Query("longitude") Double userLongitude);

    /**
     * Unlike vehicleLocation, the user coordinates here are primitive doubles and must always be
     * supplied. The destination latitude and longitude are passed as Strings.
     */
    @GET("/api/v1.2/vehicle/{uuid}/route_to") void routeTo(@Path("uuid") String vin,
            @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("userLatitude") double userLatitude,
            @Query("userLongitude") double userLongitude, ResponseCallback response);

    @GET("/app_remote_configuration")
    Observable<AppRemoteConfiguration> appRemoteConfiguration();

    @PUT("/api/v1.1/home") void updateHome(@Body FavoriteLocation favLocation, ResponseCallback response);

    @DELETE("/api/v1.1/home") void deleteHome(ResponseCallback response);

    @PUT("/api/v1.1/work") void updateWork(@Body FavoriteLocation favLocation, ResponseCallback response);

    @PUT("/api/v1.1/saved_location") void updateFavorite(@Body FavoriteLocation favLocation, ResponseCallback response);

    @DELETE("/api/v1.1/saved_location/{frontendId}") void deleteFavorite(@Path("frontendId") String frontendId,
            ResponseCallback response);

    @PUT("/api/v1.1/settings") void updateSettings(@Body Map<String, Boolean> settings, ResponseCallback response);

    @PUT("/api/v1.1/vehicle/{vin}/settings") void updateVehicleSettings(@Path("vin") String vin,
            @Body Settings.VehicleSettings settings, ResponseCallback response);

    @PUT("/api/v1.1/device") void updateDevice(@Body Device device, ResponseCallback response);
}
