package com.ixtatia.mm.android.user;

import com.ixtatia.mm.android.productiontracker.model.OrderIdentifier;
import com.ixtatia.mm.android.qrcode.model.QrCodeContent;
import com.ixtatia.mm.android.user.json.UserData;
import com.ixtatia.mm.android.user.model.PinWrapper;

import retrofit.ResponseCallback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;
import rx.Observable;

/**
 * The user service: the signed-in user's data, the PIN that guards the vehicle commands (sent in
 * the "pin" header where the current PIN is needed), vehicles added by QR code and ordered
 * vehicles connected to the user.
 */
public interface UserServiceRetrofitClient {

    @GET("/api/v1/user")
    Observable<UserData> getUserData();

    @GET("/api/v1/user")
    Observable<UserData> getUserData(@Header("Authorization") String bearerToken);

    @PUT("/api/v1/user/pin")
    Observable<Response> updatePin(@Header("pin") String currentPin, @Body PinWrapper newPin);

    @POST("/api/v1/user/pin")
    void setPin(@Query("active") Boolean active, @Body PinWrapper pin, ResponseCallback callback);

    @GET("/api/v1/user/pin/verify")
    Observable<Response> verifyPin(@Header("pin") String pin);

    @POST("/api/v1/user/vehicles/qrcode")
    void qrCodeConfirmation(@Body QrCodeContent qrCodeContent, ResponseCallback callback);

    @POST("/api/v1/user/orders")
    void connectOrder(@Body OrderIdentifier orderIdentifier, ResponseCallback callback);
}
