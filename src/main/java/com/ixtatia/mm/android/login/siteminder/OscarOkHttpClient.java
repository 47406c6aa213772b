/*
 * An OkHttpClient subclass that only stores one flag telling whether requests and responses should
 * be logged.
 */
package com.ixtatia.mm.android.login.siteminder;

import com.squareup.okhttp.OkHttpClient;

public class OscarOkHttpClient extends OkHttpClient {
    private boolean shouldLogRequestAndResponse;

    public void setShouldLogRequestAndResponse(boolean shouldLogRequestAndResponse) {
        this.shouldLogRequestAndResponse = shouldLogRequestAndResponse;
    }

    public boolean shouldLogRequestAndResponse() {
        return shouldLogRequestAndResponse;
    }

}
