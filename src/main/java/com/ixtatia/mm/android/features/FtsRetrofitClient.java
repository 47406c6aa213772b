/*
 * Declares the one GET call that returns a vehicle's feature status, with the FIN as the path
 * segment.
 */
package com.ixtatia.mm.android.features;

import com.ixtatia.mm.android.features.json.FeatureStatus;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The feature-toggle service.
 */
public interface FtsRetrofitClient {

    @GET("/api/v1/features/{fin}")
    Observable<FeatureStatus> getFeatureStatus(@Path("fin") String fin);
}
