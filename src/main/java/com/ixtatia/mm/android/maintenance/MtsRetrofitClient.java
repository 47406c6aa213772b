package com.ixtatia.mm.android.maintenance;

import com.ixtatia.mm.android.maintenance.json.Mode;

import retrofit.http.GET;
import rx.Observable;

/** The maintenance status service: whether the backends are in maintenance now (a JSON string). */
public interface MtsRetrofitClient {

    @GET("/api/v1/maintenance/mode")
    Observable<Mode> getMode();
}
