/*
 * Thin gateway to the charging backend: each method wraps one call on the retrofit client in
 * DynamicRetrofitClientExecutor.execute and returns that Observable unchanged, with no scheduling,
 * error mapping or caching. Callers choose the threads and handle failures themselves. The first
 * argument is passed straight through as the client's token argument;
 * EvEmspChargingSessionProvider puts the stored vin in that position for start, stop and session
 * lookups, and a given token for tariff, cost and residual-volume calls.
 */
package com.ixtatia.mm.android.location.evemsp;

import androidx.annotation.NonNull;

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
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Observable;

public class EvEmspChargingRepository {

    /**
     * Each method hands the executor a lambda naming one client method; how and when the client
     * instance is obtained is left to the executor.
     */
    private DynamicRetrofitClientExecutor<EvEmspRetrofitClient> retrofitExecutor;

    public EvEmspChargingRepository(DynamicRetrofitClientExecutor<EvEmspRetrofitClient> retrofitExecutor) {
        this.retrofitExecutor = retrofitExecutor;
    }

    @NonNull
    public Observable<TransactionHistoryResponse> getChargingTransactions(String authToken, ChargingTransaction chargingTransaction) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.findChargingTransactions(authToken, chargingTransaction));
    }

    @NonNull
    public Observable<PersonalTariffData> getPersonalTariff(String authToken, PersonalTariff personalTariff) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.findPersonalTariff(authToken, personalTariff));
    }

    /**
     * Start and stop both answer with a ChargingStatus, the same type as the session lookup, so
     * callers read the message and session id from that reply.
     */
    @NonNull
    public Observable<ChargingStatus> startCharging(String authToken, StartCharging startChargingRequest) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.startChargingSession(authToken, startChargingRequest));
    }

    @NonNull
    public Observable<ChargingStatus> stopCharging(String authToken, StopCharging stopChargingRequest) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.stopChargingSession(authToken, stopChargingRequest));
    }

    @NonNull
    public Observable<EstimatedCostResponse> getEstimatedCost(String authToken, EstimatedCost estimatedCostRequest) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.findEstimatedCostToCharge(authToken, estimatedCostRequest));
    }

    @NonNull
    public Observable<ResidualVolumeResponse> getResidualVolume(String authToken, ResidualVolume residualVolumeRequest) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.findResidualVolume(authToken, residualVolumeRequest));
    }

    @NonNull
    public Observable<AvailableMonthsResponse> getAvailableMonths(String authToken, String ciamId) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.findAvailableMonths(authToken, ciamId));
    }

    /**
     * This is the request the monitor repeats every 20 seconds through getChargingStatusStream,
     * and the one used to look for a running session before a start.
     */
    @NonNull
    public Observable<ChargingStatus> getChargingSession(String authToken, String ciamId) {
        return retrofitExecutor.execute(evEmspRetrofitClient -> evEmspRetrofitClient.getChargingSession(authToken, ciamId));
    }
}
