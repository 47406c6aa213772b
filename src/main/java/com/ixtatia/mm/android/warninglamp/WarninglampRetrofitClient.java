package com.ixtatia.mm.android.warninglamp;

import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

/**
 * Retrofit interface of the warning lamp service (urls.assistServicesWarningLampUrl).
 */
public interface WarninglampRetrofitClient {

    /**
     * The warning lamps of the vehicle with the given VIN, with what each one means.
     */
    @GET("/warninglamps/{vin}")
    Observable<WarninglampResponse> getWarninglamps(@Path("vin") String vin);
}
