/*
 * Retrofit 1 declaration of the four appdata GET endpoints that AppDataRepository caches. Each
 * returns an rx Observable whose request runs when it is subscribed, against the base URL of the
 * RestAdapter that builds the client.
 */
package com.ixtatia.mm.android.repositories.retrofitclients;

import com.ixtatia.mm.android.repositories.bff.model.AppSections;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.repositories.bff.model.User;

import java.util.List;

import retrofit.http.GET;
import rx.Observable;

/**
 * The gateway's app data: what the app shows before a vehicle is chosen.
 */
public interface AppDataRetrofitClient {

    @GET("/api/v1/appdata/sections")
    Observable<AppSections> getAppSections();

    @GET("/api/v1/appdata/vehicles")
    Observable<List<CompactVehicle>> getCompactVehicles();

    @GET("/api/v1/appdata/featureenablements")
    Observable<List<FeatureEnablement>> getFeatureEnablements();

    @GET("/api/v1/appdata/user")
    Observable<User> getUser();
}
