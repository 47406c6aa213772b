/*
 * Adds two headers to each Retrofit request: the default locale as Accept-Language always, and the
 * stored device GUID as Device-Token only while logged in.
 */
package com.ixtatia.mm.android.data.mbe.json;

import com.ixtatia.mm.android.login.LoginManager;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.util.Locale;

import javax.inject.Provider;

import retrofit.RequestInterceptor;

public class CFSHeadersRequestInterceptor implements RequestInterceptor {

  private final Provider<LoginManager> loginManagerProvider;
  private final AppPreferences appPreferences;

  public CFSHeadersRequestInterceptor(
      Provider<LoginManager> loginManagerProvider,
      AppPreferences appPreferences) {
    this.loginManagerProvider = loginManagerProvider;
    this.appPreferences = appPreferences;
  }

  @Override public void intercept(RequestFacade request) {
    request.addHeader("Accept-Language", Locale.getDefault().toString());
    // The provider is queried on each call, so the login check uses the state at the moment the
    // request is built.
    if(loginManagerProvider.get().isLoggedIn()) {
      request.addHeader("Device-Token", appPreferences.getMobileDeviceGuid());
    }
  }
}
