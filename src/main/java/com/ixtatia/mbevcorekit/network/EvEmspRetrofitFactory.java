/*
 * Builds the Retrofit 1 proxy for EvRetrofitClient on top of an OkHttp 3 client. Requests pass the
 * caller's RequestInterceptor first, then the OkHttp interceptor, so headers from both layers are
 * sent. Responses are turned into model objects by Jackson. The endpoint and the access token come
 * from the shared EvEmspPreferences.
 */
package com.ixtatia.mbevcorekit.network;

import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jakewharton.retrofit.Ok3Client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.JacksonConverter;

public class EvEmspRetrofitFactory {

    private final EvEmspPreferences preferences;

    public EvEmspRetrofitFactory(EvEmspPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Each call builds a new OkHttpClient with 60-second connect and read timeouts.
     */
    private OkHttpClient createHttpClient() {

        return new OkHttpClient().newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any Content-Type already set, while addHeader()
                        // appends; the token is read again for every request.
                        return chain.proceed(chain.request().newBuilder()
                                .header("Content-Type", "application/json")
                                .addHeader("Authentication", preferences.getAccessToken())
                                .build());
                    }
                })
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The endpoint URL is read once here, so a later change in preferences needs a new client.
     */
    public EvRetrofitClient createClient(RequestInterceptor inputInterceptor) {

        // With this feature off, JSON fields that have no matching model property are ignored
        // instead of failing the call.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // BASIC keeps the auth headers out of the log
        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setConverter(new JacksonConverter(objectMapper))
                .setRequestInterceptor(inputInterceptor)
                .setEndpoint(preferences.getEmspUrl())
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setClient(new Ok3Client(createHttpClient()))
                .build();


        // Returns a dynamic proxy in which each interface method call becomes an HTTP request
        // built from its annotations.
        return restAdapter.create(EvRetrofitClient.class);
    }
}
