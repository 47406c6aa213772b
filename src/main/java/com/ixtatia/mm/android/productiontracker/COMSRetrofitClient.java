package com.ixtatia.mm.android.productiontracker;

import com.ixtatia.mm.android.productiontracker.model.ComsResponse;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Retrofit interface of the order management service (urls.comsUrl); ComsHeadersRequestInterceptor
 * adds the Basic authorization.
 */
public interface COMSRetrofitClient {

    /**
     * The user's orders with their production state, texts in the given language.
     */
    @GET("/orders")
    Observable<ComsResponse> getOrders(@Query("orderNumber") String orderNumber,
                                       @Query("vehicleIdentifier") String vehicleIdentifier,
                                       @Query("language") String language);
}
