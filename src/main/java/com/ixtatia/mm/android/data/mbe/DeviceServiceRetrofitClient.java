/*
 * Declares one asynchronous POST that sends an eligibility check result as the request body and
 * reports the outcome through the given callback.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.gemalto.GemaltoEligibilityCheckResult;

import retrofit.ResponseCallback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface DeviceServiceRetrofitClient {

    @POST("/api/v1/devices/eligibility")
    void postEligibilityCheckResult(@Body GemaltoEligibilityCheckResult eligibilityCheckResult, ResponseCallback response);
}
