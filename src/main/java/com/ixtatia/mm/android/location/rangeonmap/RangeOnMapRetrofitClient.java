package com.ixtatia.mm.android.location.rangeonmap;

import com.ixtatia.mm.android.location.rangeonmap.model.RangeOnMapResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * The area the vehicle can reach with its current charge (services.mas).
 */
public interface RangeOnMapRetrofitClient {

    @GET("/api/v1/vehicles/{vin}/rangemap")
    Observable<RangeOnMapResponse> getRangeOnMap(@Path("vin") String vin);
}
