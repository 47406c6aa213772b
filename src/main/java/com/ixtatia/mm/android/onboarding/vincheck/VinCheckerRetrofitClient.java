/*
 * Retrofit declaration of the VIN check call; checkVin returns an Observable that emits the parsed
 * VinCheckResponse or an error.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface VinCheckerRetrofitClient {
    @GET("/wps/portal/services/rs/v1/finVinChecker/{vehicleId}/{addressCountry}")
    Observable<VinCheckResponse> checkVin(@Path("vehicleId") final String fin,
                                                  @Path("addressCountry") final String country);
}
