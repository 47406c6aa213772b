/*
 * Adds HTTP Basic authorization to each request after the base interceptor has added its own
 * headers, built from a fixed user name and password.
 */
package com.ixtatia.mm.android.productiontracker;

import android.util.Base64;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;

import java.nio.charset.StandardCharsets;

import retrofit.RequestInterceptor;

public class ComsHeadersRequestInterceptor extends OscarBaseRequestInterceptor {

  private static final String AUTHORIZATION_HEADER_KEY = "Authorization";
  private static final String AUTHORIZATION_HEADER_VALUE = "Basic ";

  private static final String COMS_PASSWORD = "<COMS_PASSWORD>";
  private static final String COMS_USERNAME = "mobileapp";


  @Override
  public void intercept(RequestInterceptor.RequestFacade request) {
    super.intercept(request);

    // The value is "Basic " followed by the Base64 of user:password in UTF-8; NO_WRAP keeps the
    // encoding on one line, since a line break would split the header.
    request.addHeader(AUTHORIZATION_HEADER_KEY,
        AUTHORIZATION_HEADER_VALUE + Base64.encodeToString((COMS_USERNAME + ":" + COMS_PASSWORD).getBytes(
            StandardCharsets.UTF_8), Base64.NO_WRAP));
  }
}
