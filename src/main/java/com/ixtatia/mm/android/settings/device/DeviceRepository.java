/*
 * Registers this device with the backend and removes it again, both through the shared Retrofit
 * client executor and keyed by the device id from app preferences. updateDevice fails early
 * without an authenticated OAuth session. Otherwise it gathers the locale, OS release,
 * message-notification flag, push token, platform and tags into a RegistrationInformation, posts
 * it, and returns the server's settings.
 */
package com.ixtatia.mm.android.settings.device;

import android.os.Build;

import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.BffRetrofitClient;
import com.ixtatia.mm.android.settings.RegistrationInformation;
import com.ixtatia.mm.android.settings.json.BffSettings;
import com.ixtatia.mm.android.util.BuildConfiguration;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;
import com.ixtatia.mm.android.util.LanguageHelper;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import rx.Completable;
import rx.Single;

public class DeviceRepository {

    private final DynamicRetrofitClientExecutor<BffRetrofitClient> retrofitClientExecutor;
    private final OAuthService oAuthService;
    private final AppPreferences appPreferences;

    public DeviceRepository(DynamicRetrofitClientExecutor<BffRetrofitClient> retrofitClientExecutor, OAuthService service, AppPreferences prefs) {
        this.retrofitClientExecutor = retrofitClientExecutor;
        this.oAuthService = service;
        this.appPreferences = prefs;
    }

    /**
     * The delete response stream is cut to its first emission, so the Completable ends after one
     * response; any value is discarded and only completion or error reaches the caller.
     */
    public Completable deleteDevice() {
        return Completable.fromObservable(this.retrofitClientExecutor.execute(bffRetrofitClient -> bffRetrofitClient.deleteDevice(appPreferences.getDeviceId()).first()));
    }

    public Single<BffSettings> updateDevice(String pushToken, String platform, Set<String> tags) {
        // Without a valid session the method returns an error Single at once and never reaches the
        // client.
        if (!oAuthService.isAuthenticated()) {
            return Single.error(new Throwable("updateDevice: No Valid oAuth Token"));
        }

        String locale = LanguageHelper.localeToString(Locale.getDefault());

        // Build.VERSION.RELEASE is the Android OS release string of the device, and that is what
        // this slot carries.
        String deviceAppVersion = Build.VERSION.RELEASE;

        // Only these build variants send the application id along
        String deviceBrand = null;
        if (BuildConfiguration.isDebugBuild() || BuildConfiguration.isDevBuild()) {
            deviceBrand = "com.ixtatia.mm.android";
        }

        boolean notifyOnMSG = appPreferences.isNotifyOnMsg();

        boolean useToken = appPreferences.shouldUseToken();
        // With tokens off, the push token is dropped and the tags become an empty set; the caller's set
        // itself is left untouched.
        if (!useToken) {
            pushToken = null;
        }
        if (!useToken) {
            tags = new HashSet<>();
        }

        RegistrationInformation registrationInformation = new RegistrationInformation(locale, notifyOnMSG, platform, deviceAppVersion, pushToken, tags, deviceBrand);

        // toSingle turns the response stream into one settings value and signals an error if the
        // stream ends with no value or with more than one.
        return retrofitClientExecutor.execute(bffRetrofitClient -> bffRetrofitClient.updateDevice(registrationInformation, appPreferences.getDeviceId())).toSingle();
    }

}
