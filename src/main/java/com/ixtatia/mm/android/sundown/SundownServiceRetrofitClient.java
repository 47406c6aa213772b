package com.ixtatia.mm.android.sundown;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The market shut-down service: whether the service is still active in a market, and the store
 * address of the successor app.
 */
public interface SundownServiceRetrofitClient {

    @GET("/{market}")
    Observable<SundownResponse> getSundownStatus(@Path("market") String market);
}
