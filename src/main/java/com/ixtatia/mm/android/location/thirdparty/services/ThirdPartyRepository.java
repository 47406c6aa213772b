package com.ixtatia.mm.android.location.thirdparty.services;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.thirdparty.model.PoiDetailsBodyQuery;
import com.ixtatia.mm.android.location.thirdparty.model.ThirdPartyPois;
import com.ixtatia.mm.android.location.thirdparty.model.details.ThirdPartyDetailsItem;

import java.util.List;

import rx.Observable;

/**
 * Third-party POIs of one service type (e.g. "EV_CHARGING") through the client the factory builds.
 */
public class ThirdPartyRepository {

    private final RetrofitClientFactory retrofitClientFactory;
    private String serviceType;

    public ThirdPartyRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * The POIs in the area between the top-left and bottom-right corners.
     */
    @NonNull
    public Observable<List<ThirdPartyPois>> getPois(Double topLeftLat, Double topLeftLon,
                                                    Double bottomRightLat, Double bottomRightLon) {
        return retrofitClientFactory.getRetrofitClient(ThirdPartyRetrofitClient.class)
                .flatMap(client -> client.getPois(serviceType, topLeftLat, topLeftLon, bottomRightLat, bottomRightLon));
    }

    /**
     * The details of the POI named in the body, found in the given area.
     */
    @NonNull
    public Observable<ThirdPartyDetailsItem> getPoiDetails(Double topLeftLat, Double topLeftLon,
                                                          Double bottomRightLat, Double bottomRightLon,
                                                          PoiDetailsBodyQuery body) {
        return retrofitClientFactory.getRetrofitClient(ThirdPartyRetrofitClient.class)
                .flatMap(client -> client.getPoiDetails(serviceType, topLeftLat, topLeftLon, bottomRightLat, bottomRightLon, body));
    }
}
