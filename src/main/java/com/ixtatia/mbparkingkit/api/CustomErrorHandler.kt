package com.ixtatia.mbparkingkit.api

import com.ixtatia.mbparkingkit.R
import com.ixtatia.mbparkingkit.api.model.OnstreetErrorResponse
import com.ixtatia.mm.android.util.AppResources
import retrofit.ErrorHandler
import retrofit.RetrofitError

/**
 * Turns a failed booking, realtime or current-parking request into an exception whose message is
 * the text to show. The codes that the user can fix in the portal get the texts the booking screen
 * offers the portal for; everything else gets the generic text.
 */
class CustomErrorHandler : ErrorHandler {

    override fun handleError(cause: RetrofitError): Throwable {
        val message = try {
            val code = (cause.getBodyAs(OnstreetErrorResponse::class.java) as OnstreetErrorResponse?)?.code
            when (code) {
                "vehicle.licenseplate.invalid" -> AppResources.getString(R.string.Parking_Error_No_License_Plate)
                "NO_PARKOPEDIA_ACCOUNT", "INACTIVE_PARKOPEDIA_ACCOUNT", "No_Parkopedia_Account" ->
                    AppResources.getString(R.string.Parking_Error_Consent)
                "INVALID_MERCEDESPAY_ASSET" -> AppResources.getString(R.string.Parking_Error_No_Payment_Information)
                else -> AppResources.getString(R.string.Parking_Error_Something_Wrong)
            }
        } catch (e: Exception) {
            AppResources.getString(R.string.Parking_Error_Something_Wrong)
        }
        return Exception(message)
    }
}
