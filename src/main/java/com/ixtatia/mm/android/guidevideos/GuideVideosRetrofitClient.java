package com.ixtatia.mm.android.guidevideos;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit interface of the guide video service (urls.assistServicesGuideVideoUrl).
 */
public interface GuideVideosRetrofitClient {

    /**
     * The how-to videos of the vehicle with the given VIN.
     */
    @GET("/videos/{vin}")
    Observable<GuideVideoResponse> getVideos(@Path("vin") String vin);
}
