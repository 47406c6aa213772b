/*
 * Retrofit endpoint that posts an eligibility-check result for a correlation id, reporting back
 * asynchronously through the supplied callback.
 */
package com.ixtatia.mm.android.settings.device;

import java.io.Serializable;

import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface DeviceServiceRetrofitClient {

    @POST("/api/v1/eligibilitycheck/{correlationId}")
    void postEligibilityCheckResult(@Path("correlationId") String correlationId, @Body Serializable boolResult, ResponseCallback callback);

}
