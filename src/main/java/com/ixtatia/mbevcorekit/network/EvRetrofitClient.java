/*
 * Declares the EMSP calls as Retrofit 1 methods that return RxJava Observables. Paths are relative
 * to the endpoint set in EvEmspRetrofitFactory. The {vin} and {ciamId} placeholders are filled
 * from the @Path arguments.
 */
package com.ixtatia.mbevcorekit.network;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.unpaidbills.model.UnpaidBills;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

public interface EvRetrofitClient {

    /**
     * A GET request keyed by vehicle and account id, decoded into UnpaidBills.
     */
    @GET("/pricing/v1/vehicles/{vin}/nav/unpaid-bills/{ciamId}")
    Observable<UnpaidBills> checkForUnpaidBills(@Path("vin") String vin,
                                                @Path("ciamId") String ciamId);

    /**
     * Reads the charging session for the vehicle and id as a ChargingStatus.
     */
    @GET("/charging/v1/vehicles/{vin}/chargingsessions/{ciamId}")
    Observable<ChargingStatus> getChargingSession(@Path("vin") String vin,
                                                  @Path("ciamId") String ciamId);

    /**
     * The StartCharging body is sent as JSON through the factory's Jackson converter.
     */
    @POST("/charging/v1/vehicles/{vin}/chargingsession/start")
    Observable<ChargingStatus> startChargingSession(@Path("vin") String vin,
                                                    @Body StartCharging requestBody);


}
