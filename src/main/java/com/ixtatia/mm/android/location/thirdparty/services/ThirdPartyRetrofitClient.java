/*
 * Retrofit turns each method into an HTTP call whose Observable emits the decoded reply. Both
 * calls send the service type and the area corners as query parameters, and the details call also
 * sends a PoiDetailsBodyQuery naming the POI as its request body.
 */
package com.ixtatia.mm.android.location.thirdparty.services;

import com.ixtatia.mm.android.location.thirdparty.model.PoiDetailsBodyQuery;
import com.ixtatia.mm.android.location.thirdparty.model.ThirdPartyPois;
import com.ixtatia.mm.android.location.thirdparty.model.details.ThirdPartyDetailsItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * Third-party POI search below urls.chargingStationsUrl: the POIs of one
 * service type in a map area, and the details of one POI. The area is given by its top-left and
 * bottom-right corners.
 */
public interface ThirdPartyRetrofitClient {

    /**
     * ThirdPartyDataProvider stamps the query corner onto each POI returned here.
     */
    @GET("/pois")
    Observable<List<ThirdPartyPois>> getPois(@Query("serviceType") String serviceType,
                                             @Query("topLeftLat") Double topLeftLat,
                                             @Query("topLeftLon") Double topLeftLon,
                                             @Query("bottomRightLat") Double bottomRightLat,
                                             @Query("bottomRightLon") Double bottomRightLon);

    /**
     * The area sent here should be the one the POI was found in, which is why ThirdPartyPois keeps
     * the top-left corner.
     */
    @POST("/pois/details")
    Observable<ThirdPartyDetailsItem> getPoiDetails(@Query("serviceType") String serviceType,
                                                    @Query("topLeftLat") Double topLeftLat,
                                                    @Query("topLeftLon") Double topLeftLon,
                                                    @Query("bottomRightLat") Double bottomRightLat,
                                                    @Query("bottomRightLon") Double bottomRightLon,
                                                    @Body PoiDetailsBodyQuery body);
}
