/*
 * Assembles the shared OkHttp client: sixty-second connect and read timeouts, the webkit-backed
 * cookie handler, the pinner from the pin wrapper, an optional client-certificate socket factory
 * and the interceptor chain. Application interceptors run in the order they are added. The
 * certificate pinning interceptor is therefore outermost and sees pin failures from everything
 * inside it, followed by the 500 logger, the user agent interceptor and the nonexistent-user
 * interceptor. The authentication interceptor is a network interceptor, so it sees each raw
 * network response, including redirects before they are followed.
 */
package com.ixtatia.mm.android.login.siteminder;

import android.app.ActivityManager;
import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.data.mbe.NonexistentUserInterceptor;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

import timber.log.Timber;

public class OscarOkClientBuilder {
    /**
     * Sixty seconds as 60000 ms, used for both the connect and the read timeout.
     */
    public static final int NETWORK_TIMEOUT_MILLIS = (int) TimeUnit.SECONDS.toMillis(60);

    public OkHttpClient buildClient(SiteMinderAuthenticationInterceptor siteMinderAuthenticationInterceptor,
                                    OscarCertificatePinner.OscarCertificatePinnerWrapper pinnerWrapper,
                                    CertificatePinningInterceptor certificatePinningInterceptor,
                                    UserAgentInterceptor userAgentInterceptor,
                                    NonexistentUserInterceptor nonexistentUserInterceptor,
                                    InternalServerErrorInterceptor internalServerErrorInterceptor,
                                    WebkitCookieManagerAdapter webkitCookieManagerAdapter,
                                    ClientCertSocketFactory clientCertSocketFactory) {
        OscarOkHttpClient okHttpClient = new OscarOkHttpClient();
        okHttpClient.setConnectTimeout(NETWORK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(NETWORK_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        okHttpClient.setCookieHandler(webkitCookieManagerAdapter);
        // The pins are enforced on the connections this client makes, and a mismatch surfaces as
        // SSLPeerUnverifiedException in CertificatePinningInterceptor.
        okHttpClient.setCertificatePinner(pinnerWrapper.getCertificatePinner());
        installClientCertificate(okHttpClient, clientCertSocketFactory);

        // Added first so that it wraps every other application interceptor and the network call.
        okHttpClient.interceptors().add(certificatePinningInterceptor);
        okHttpClient.interceptors().add(internalServerErrorInterceptor);
        okHttpClient.networkInterceptors().add(siteMinderAuthenticationInterceptor);
        okHttpClient.interceptors().add(userAgentInterceptor);
        okHttpClient.interceptors().add(nonexistentUserInterceptor);
        return okHttpClient;
    }

    private void installClientCertificate(OkHttpClient okHttpClient, ClientCertSocketFactory clientCertSocketFactory) {
        try {
            // getSocketFactory returns null for builds without a client certificate, and that
            // value is passed on as is. A failure while building the factory is rethrown
            // unchecked, so client creation stops instead of running without the certificate.
            okHttpClient.setSslSocketFactory(clientCertSocketFactory.getSocketFactory());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Interceptor that can log requests and responses made via okhttp; intercept itself
     * passes requests through unchanged.
     */
    private class LoggingInterceptor implements Interceptor {

        /**
         * Shared by all calls through this instance; it numbers each logged request so the
         * matching response log carries the same number.
         */
        private int requestNum;
        private OscarOkHttpClient okHttpClient;

        private LoggingInterceptor(OscarOkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }

        public Response logRequestAndProceed(Chain chain) throws IOException {
            // Pre-increment gives the first request number 1, and the local copy keeps the request
            // and response logs paired.
            int myRequest = ++requestNum;
            Request request = chain.request();

            // The body is copied into a buffer to be read as text; a request without a body logs
            // "(none)".
            Buffer buffer = new Buffer();
            RequestBody body = request.body();
            if (body != null) {
                body.writeTo(buffer);
            }

            String bodyContent = buffer.readUtf8();

            Timber.d("Request #" + myRequest + " has URL: " + request.urlString() + " and headers: " + request.headers().toString() + " and body content: " + (bodyContent.isEmpty() ? "(none)" : bodyContent));
            Response response = chain.proceed(request);

            // Reading the response body consumes it, which is why a new body with the same content
            // type is built from this string before returning.
            String responseBodyContent = response.body().string();
            Timber.d("Response for request #" + myRequest + " was code " + response.code() + " with text " + responseBodyContent);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) OscarApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // availMem is in bytes, so dividing by 1024 × 1024 gives megabytes; the ratio to
            // totalMem is a fraction, where 0.25 means a quarter is free.
            double availableMegs = mi.availMem / 1048576.0;

            double percentAvail = mi.availMem / (double) mi.totalMem;

            System.out.println("RAM Available: " + availableMegs + ", Percentage Available: " + percentAvail);

            ResponseBody newBodyContent = ResponseBody.create(response.body().contentType(), responseBodyContent);
            return response.newBuilder().body(newBodyContent).build();
        }
    }
}
