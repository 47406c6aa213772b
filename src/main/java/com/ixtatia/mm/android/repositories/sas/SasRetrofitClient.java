/*
 * Retrofit 1 declaration of the vehicle image lookup. The FIN or VIN goes into the path, and the
 * JSON answer becomes a VehicleImage.
 */
package com.ixtatia.mm.android.repositories.sas;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The vehicle image service: where the picture of a vehicle is.
 */
public interface SasRetrofitClient {

    @GET("/api/v1/vehicles/{finOrVin}/image")
    Observable<VehicleImage> getVehicleImageUrl(@Path("finOrVin") String finOrVin);

    /**
     * A class nested in an interface is implicitly public and static, so it needs no client
     * instance. Lombok adds its accessors and constructors.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    class VehicleImage {
        @JsonProperty("url")
        private String url;
    }
}
