/*
 * Turns a failed Retrofit call into a plain Exception whose message is a localized parking error
 * text. handleError reads the error body in a shape chosen by the HTTP status.
 * getOnstreetErrorMessage then maps the body's code first to a small number and then to a string
 * resource. A 400, 403 or 500 body may also carry a URL, which is stored in the shared parking
 * preferences. A missing response, any other status, or any exception while reading the body gives
 * the generic error text.
 */
package com.ixtatia.mbparkingkit.api;

import com.ixtatia.mbparkingkit.R;
import com.ixtatia.mbparkingkit.api.model.OnstreetErrorResponse;
import com.ixtatia.mbparkingkit.api.model.OnstreetPermissionErrorResponse;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mbparkingkit.util.ParkingPreferences;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class OnstreetErrorHandler implements ErrorHandler {

    /**
     * Built when the handler is constructed, so AppResources.context must already be set at that
     * point.
     */
    ParkingPreferences parkingPreferences = ParkingPreferences.Companion.getInstance(AppResources.context);

    private String getOnstreetErrorMessage(String code) {

        // Codes not listed keep -1 and end in the default branch; a null code makes the String
        // switch throw, which handleError catches.
        int errorCode = -1;
        switch (code) {
            case "parking.transaction.alreadyinprogress":
                errorCode = 0;
                break;
            case "parking.transaction.notfound":
                errorCode = 1;
                break;
            case "vehicle.licenseplate.invalid":
                errorCode = 2;
                break;
            case "No_Parkopedia_Account":
                errorCode = 3;
                break;
            case "unauthorized":
                errorCode = 4;
                break;
            case "client.parameter.invalid":
                errorCode = 5;
                break;
            case "invalid_token":
                errorCode = 6;
                break;
            case "server.error.unknown":
                errorCode = 7;
                break;
        }

        //On Street service to error mapping
        String errorMessage;
        // Only 0 to 2 get their own text; for example "vehicle.licenseplate.invalid" becomes 2 and
        // then the missing-license-plate message, while 3 to 7 and -1 share the generic one.
        switch (errorCode) {
            case 0:
                errorMessage = AppResources.getString(R.string.Parking_Error_One_Parking_Allowed);
                break;
            case 1:
                errorMessage = AppResources.getString(R.string.Parking_Error_No_Active_Parking);
                break;
            case 2:
                errorMessage = AppResources.getString(R.string.Parking_Error_No_License_Plate);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                //General cases....
                errorMessage = AppResources.getString(R.string.Parking_Error_Something_Wrong);
                break;
        }
        return errorMessage;
    }


    @Override
    public Throwable handleError(RetrofitError cause) {
        String message;
        try {
            if (cause.getResponse() != null) {
                // The HTTP status of the answer picks how its body is read.
                int i = cause.getResponse().getStatus();
                switch (i) {
                    case 400:
                    case 403:
                    case 500:
                        OnstreetErrorResponse errorResponse = (OnstreetErrorResponse) cause.getBodyAs(OnstreetErrorResponse.class);
                        message = getOnstreetErrorMessage(errorResponse.getCode());
                        // The URL is written only when present, so an earlier stored value stays
                        // otherwise.
                        if (errorResponse.getUrl() != null) {
                            parkingPreferences.setOnstreetLicensePlateUrl(errorResponse.getUrl());
                        }
                        break;
                    // A 401 body has a different shape, and its text is read from the error field
                    // instead of code.
                    case 401:
                        OnstreetPermissionErrorResponse permissionErrorResponse = (OnstreetPermissionErrorResponse) cause.getBodyAs(OnstreetPermissionErrorResponse.class);
                        message = getOnstreetErrorMessage(permissionErrorResponse.getError());
                        break;
                    default:
                        message = AppResources.getString(R.string.Parking_Error_Something_Wrong);

                }
            } else {
                message = AppResources.getString(R.string.Parking_Error_Something_Wrong);
            }
        } catch (Exception e) {
            message = AppResources.getString(R.string.Parking_Error_Something_Wrong);
        }
        return new Exception(message);
    }
}
