/*
 * Retrofit declarations for the configuration service: feature flags, phone numbers, URLs and
 * versions. Each is fetched with a GET and returned as an RxJava Observable.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.FeatureStatus;
import com.ixtatia.mm.android.data.mbe.json.PhoneNumbers;
import com.ixtatia.mm.android.data.mbe.json.Urls;
import com.ixtatia.mm.android.data.mbe.json.Versions;

import java.util.List;

import retrofit.http.GET;

import rx.Observable;

public interface CFSRetrofitClient {

    @GET("/api/v1/configurations/features/")
    Observable<List<FeatureStatus>> getFeatures();

    @GET("/api/v1/configurations/phonenumbers")
    Observable<PhoneNumbers> getPhoneNumbers();

    @GET("/api/v1/configurations/urls")
    Observable<Urls> getUrls();

    @GET("/endpoint/versions")
    Observable<Versions> getVersions();
}
