/*
 * Retrofit 1 declaration of the single dashboard endpoint.
 */
package com.ixtatia.mm.android.repositories.retrofitclients;

import com.ixtatia.mm.android.repositories.bff.model.DashboardData;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The gateway's dashboard data of one vehicle.
 */
public interface DashboardDataRetrofitClient {

    /**
     * Retrofit substitutes the vin argument into the path, URL-encoded, so it always forms one
     * path segment.
     */
    @GET("/api/v1/dashboarddata/{vin}")
    Observable<DashboardData> loadDashboardData(@Path("vin") String vin);
}
