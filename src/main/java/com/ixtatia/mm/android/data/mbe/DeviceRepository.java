/*
 * Registers the current device with the backend. It sends the push-notification UUID, the default
 * locale, and the device model and brand, but only while a user is logged in. The call is
 * asynchronous, and its result is only logged.
 */
package com.ixtatia.mm.android.data.mbe;

import android.os.Build;

import com.ixtatia.mm.android.data.mbe.json.Device;
import com.ixtatia.mm.android.login.LoginManager;

import java.util.Locale;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class DeviceRepository {

    private final MBERetrofitClient mbeRetrofitClient;
    private LoginManager loginManager;

    public DeviceRepository(MBERetrofitClient mbeRetrofitClient, LoginManager loginManager) {
        this.mbeRetrofitClient = mbeRetrofitClient;
        this.loginManager = loginManager;
    }

    public void setupDevice(final String pcfPushNotificationsUuid) {
        // When nobody is logged in, the method does nothing and sends no request.
        if (loginManager.isLoggedIn()) {
            final Locale defaultLocale = Locale.getDefault();
            // Locale.toString uses the underscore form, such as en_US, not a language tag such as
            // en-US.
            final String locale = defaultLocale.toString();

            mbeRetrofitClient.updateDevice(new Device(pcfPushNotificationsUuid, locale, Build.MODEL, Build.BRAND),
                new ResponseCallback() {
                    // Both callbacks only write debug logs, so failures are not retried or
                    // reported to the caller.
                    @Override public void success(Response response) {
                      Timber.d("updated device: " + pcfPushNotificationsUuid +
                          " with locale: " + locale);
                    }
                    @Override public void failure(RetrofitError error) {
                      Timber.d("failed to update device: " + error.getMessage(), error);
                    }
                });
        }
    }

}
