/*
 * Declares the eMSP HTTP endpoints as a Retrofit interface that returns RxJava Observables. It
 * covers charging history and its available months, pricing lookups (personal tariff, estimated
 * cost, residual volume), and starting, stopping and polling a charging session. Retrofit
 * substitutes each @Path value into the URL template and serializes each @Body with the configured
 * converter. The request is sent when the returned Observable is subscribed, and the parsed
 * response is emitted.
 */
package com.ixtatia.mm.android.location.evemsp;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.ChargingTransaction;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.PersonalTariff;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StartCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.requests.StopCharging;
import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;
import com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff.PersonalTariffData;
import com.ixtatia.mbevcorekit.estimatedcost.model.request.EstimatedCost;
import com.ixtatia.mbevcorekit.estimatedcost.model.response.EstimatedCostResponse;
import com.ixtatia.mbevcorekit.mytransaction.model.AvailableMonthsResponse;
import com.ixtatia.mbevcorekit.mytransaction.model.TransactionHistoryResponse;
import com.ixtatia.mbevcorekit.residualvolume.model.ResidualVolumeResponse;
import com.ixtatia.mbevcorekit.residualvolume.model.request.ResidualVolume;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * The app's eMSP (e-mobility service provider) calls, at urls.eMobilityServiceProviderUrl, for
 * one vehicle (the vin in the path, as in the kit's EvRetrofitClient). The app's HTTP client signs
 * each call with the user's token; EvEmspRequestInterceptor adds the language.
 */
public interface EvEmspRetrofitClient {

    /**
     * Reads history with a POST; the filter travels in the ChargingTransaction body, not in the
     * URL.
     */
    @POST("/charging/v1/vehicles/{vin}/transactions")
    Observable<TransactionHistoryResponse> findChargingTransactions(@Path("vin") String vin,
                                                                    @Body ChargingTransaction chargingTransaction);

    /**
     * Both path values are needed to build the URL; Retrofit rejects a null path replacement
     * instead of sending the request.
     */
    @GET("/charging/v1/vehicles/{vin}/transactions/months/{ciamId}")
    Observable<AvailableMonthsResponse> findAvailableMonths(@Path("vin") String vin,
                                                            @Path("ciamId") String ciamId);

    @POST("/pricing/v1/vehicles/{vin}/personal-tariffs")
    Observable<PersonalTariffData> findPersonalTariff(@Path("vin") String vin,
                                                      @Body PersonalTariff personalTariff);

    /**
     * The three pricing calls share the /pricing/v1 prefix, and each takes its own request model
     * as the body.
     */
    @POST("/pricing/v1/vehicles/{vin}/estimated-costs")
    Observable<EstimatedCostResponse> findEstimatedCostToCharge(@Path("vin") String vin,
                                                                @Body EstimatedCost estimatedCost);

    @POST("/pricing/v1/vehicles/{vin}/residual-volumes")
    Observable<ResidualVolumeResponse> findResidualVolume(@Path("vin") String vin,
                                                          @Body ResidualVolume residualVolume);

    /**
     * Start and stop both answer with a ChargingStatus, the same type getChargingSession returns,
     * so a caller can read the session state from any of the three.
     */
    @POST("/charging/v1/vehicles/{vin}/chargingsession/start")
    Observable<ChargingStatus> startChargingSession(@Path("vin") String vin,
                                                    @Body StartCharging startCharging);

    @POST("/charging/v1/vehicles/{vin}/chargingsession/stop")
    Observable<ChargingStatus> stopChargingSession(@Path("vin") String vin,
                                                   @Body StopCharging stopCharging);

    /**
     * Unlike start and stop, this call sends no body, and the session is addressed by the ciamId
     * in the path.
     */
    @GET("/charging/v1/vehicles/{vin}/chargingsessions/{ciamId}")
    Observable<ChargingStatus> getChargingSession(@Path("vin") String vin,
                                                  @Path("ciamId") String ciamId);
}
