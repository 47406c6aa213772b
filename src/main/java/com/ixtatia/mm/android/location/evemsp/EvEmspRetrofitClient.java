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
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

import rx.Observable;

/**
 * The app's eMSP (e-mobility service provider) calls, at urls.eMobilityServiceProviderUrl. Every
 * call carries the user's token in the Authorization header; EvEmspRequestInterceptor adds the
 * language.
 */
public interface EvEmspRetrofitClient {

    @POST("/charging/v1/transactions")
    Observable<TransactionHistoryResponse> findChargingTransactions(@Header("Authorization") String authToken,
                                                                    @Body ChargingTransaction chargingTransaction);

    @GET("/charging/v1/transactions/months/{ciamId}")
    Observable<AvailableMonthsResponse> findAvailableMonths(@Header("Authorization") String authToken,
                                                            @Path("ciamId") String ciamId);

    @POST("/pricing/v1/personal-tariffs")
    Observable<PersonalTariffData> findPersonalTariff(@Header("Authorization") String authToken,
                                                      @Body PersonalTariff personalTariff);

    @POST("/pricing/v1/estimated-costs")
    Observable<EstimatedCostResponse> findEstimatedCostToCharge(@Header("Authorization") String authToken,
                                                                @Body EstimatedCost estimatedCost);

    @POST("/pricing/v1/residual-volumes")
    Observable<ResidualVolumeResponse> findResidualVolume(@Header("Authorization") String authToken,
                                                          @Body ResidualVolume residualVolume);

    @POST("/charging/v1/chargingsession/start")
    Observable<ChargingStatus> startChargingSession(@Header("Authorization") String authToken,
                                                    @Body StartCharging startCharging);

    @POST("/charging/v1/chargingsession/stop")
    Observable<ChargingStatus> stopChargingSession(@Header("Authorization") String authToken,
                                                   @Body StopCharging stopCharging);

    @GET("/charging/v1/chargingsessions/{ciamId}")
    Observable<ChargingStatus> getChargingSession(@Header("Authorization") String authToken,
                                                  @Path("ciamId") String ciamId);
}
