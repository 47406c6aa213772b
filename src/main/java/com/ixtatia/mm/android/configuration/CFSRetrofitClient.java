package com.ixtatia.mm.android.configuration;

import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.configuration.json.PreloginConfiguration;
import com.ixtatia.mm.android.configuration.json.pinning.PinningDomain;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The configuration service: the certificate pins, the configuration of a vehicle or region, and
 * the configuration used before login.
 */
public interface CFSRetrofitClient {

    @GET("/api/v1/configurations/certhashes")
    Observable<List<PinningDomain>> getCertHashes();

    @GET("/api/v1/configurations/{region}")
    Observable<Configuration> getConfiguration(@Path("region") String region);

    @GET("/api/v1/configurations/prelogin")
    Observable<PreloginConfiguration> getPreloginConfiguration();
}
