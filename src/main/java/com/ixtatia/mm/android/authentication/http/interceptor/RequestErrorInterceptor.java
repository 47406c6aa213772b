package com.ixtatia.mm.android.authentication.http.interceptor;

import com.ixtatia.mm.android.onboarding.UpdateApplicationActivity;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.pmw.tinylog.Logger;

/**
 * Handles error answers every service can give: 426 means this app version is no longer served
 * (mandatory update, the call fails), a server error is logged with its address.
 */
public class RequestErrorInterceptor implements Interceptor {

    public static final int UPGRADE_REQUIRED_RESPONSE_CODE = 426;

    private final AppPreferences appPreferences;

    public RequestErrorInterceptor(AppPreferences appPreferences) {
        this.appPreferences = appPreferences;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == UPGRADE_REQUIRED_RESPONSE_CODE) {
            UpdateApplicationActivity.show(UpdateApplicationActivity.DialogFlavor.MANDATORY);
            response.close();
            throw new IOException("This version of the app is obsolete");
        }
        if (response.code() >= 500) {
            Logger.error("Request failed: " + response.code() + " " + response.message() + " " + response.request().url());
        }
        return response;
    }
}
