/*
 * Declares the vehicle services REST calls for Retrofit with RxJava; each call returns an
 * Observable, and the request goes out when that Observable is subscribed. All paths sit under
 * /api/v1/vehicles/{vin}. The generic get and post methods take the feature and command as path
 * segments. The post overloads differ only in whether they add a body, a pin header, or both.
 */
package com.ixtatia.mm.android.vehicle;

import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;
import com.ixtatia.mm.android.vehicle.json.LocationResponse;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * The vehicle services: the vehicle's status and position, its commands (a feature and a command
 * name, e.g. doors/lock) and the command's progress, its license plate and destinations sent to it.
 */
public interface VHSRetrofitClient {

    /**
     * The boolean is sent on every call, as force=true or force=false.
     */
    @GET("/api/v1/vehicles/{vin}/dynamic")
    Observable<DynamicVehicleDataRoot> getDynamicVehicleData(@Path("vin") String vin, @Query("force") boolean force);

    @GET("/api/v1/vehicles/{vin}/location")
    Observable<LocationResponse> getVehicleLocation(@Path("vin") String vin, @Query("longitude") double longitude, @Query("latitude") double latitude);

    /**
     * encode = false sends feature without URL encoding, so a feature containing slashes adds path
     * segments; command is encoded as usual.
     */
    @GET("/api/v1/vehicles/{vin}/{feature}/{command}")
    Observable<VehicleCommandResponse> get(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command);

    @POST("/api/v1/vehicles/{vin}/{feature}/{command}")
    Observable<VehicleCommandResponse> post(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command);

    /**
     * The pin travels as an HTTP header named pin, not in the URL or body.
     */
    @POST("/api/v1/vehicles/{vin}/{feature}/{command}")
    Observable<VehicleCommandResponse> post(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command, @Header("pin") String pin);

    /**
     * The body is serialized by whichever converter the RestAdapter is built with.
     */
    @POST("/api/v1/vehicles/{vin}/{feature}/{command}")
    Observable<VehicleCommandResponse> post(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command, @Body Object body);

    @POST("/api/v1/vehicles/{vin}/{feature}/{command}")
    Observable<VehicleCommandResponse> post(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command, @Body Object body, @Header("pin") String pin);

    /**
     * Same path with /spa appended; a requestId header and a body are both required here.
     */
    @POST("/api/v1/vehicles/{vin}/{feature}/{command}/spa")
    Observable<VehicleCommandResponse> postSpaCommand(@Path("vin") String vin, @Path(value = "feature", encode = false) String feature, @Path("command") String command,
                                                      @Header("requestId") String requestId, @Body Object body);

    /**
     * Answers are read as plain Object, so callers get no typed result.
     */
    @PUT("/api/v1/vehicles/{vin}/licenseplate")
    Observable<Object> updateLicensePlate(@Path("vin") String vin, @Body Map<String, String> body);

    @POST("/api/v1/vehicles/{vin}/poi")
    Observable<Object> addPointOfInterest(@Path("vin") String vin, @Body SendToCarLocation location);
}
