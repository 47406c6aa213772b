package com.ixtatia.mm.android.authentication.repository;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.authentication.model.CiamInvalidGrantException;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.authentication.util.OAuthUrlProvider;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;

import retrofit.RetrofitError;
import retrofit.client.Response;
import rx.Observable;

/**
 * Fetches token sets from the OAuth token endpoint. The client comes from the RetrofitClientFactory,
 * which hands itself in once it has built its clients. A rejected grant fails with
 * CiamInvalidGrantException; every other failure is passed on as it is.
 */
public class OAuthRepository {

    private static final String INVALID_GRANT = "invalid_grant";

    private final ObjectMapper objectMapper;

    private RetrofitClientFactory retrofitClientFactory;

    public OAuthRepository(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    public void setRetrofitClientFactory(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<OAuthTokenData> fetchTokens(String refreshToken) {
        return withClient(client -> client.refreshTokens("refresh_token", OAuthUrlProvider.CLIENT_ID, refreshToken));
    }

    /**
     * Exchanges the authorization code of the login redirect, proving the PKCE verifier of the
     * challenge the login page was opened with.
     */
    public Observable<OAuthTokenData> fetchTokens(String authCode, String codeVerifier) {
        return withClient(client -> client.exchangeAuthCode("authorization_code", OAuthUrlProvider.CLIENT_ID,
                OAuthUrlProvider.REDIRECT_URI, authCode, codeVerifier));
    }

    private Observable<OAuthTokenData> withClient(rx.functions.Func1<OAuthRetrofitClient, Observable<OAuthTokenData>> call) {
        OAuthRetrofitClient client = retrofitClientFactory == null ? null : retrofitClientFactory.getOAuthRetrofitClient();
        if (client == null) {
            return Observable.error(new IllegalStateException("OAuth client is not available"));
        }
        return call.call(client)
                .onErrorResumeNext(throwable -> Observable.error(mapError(throwable)));
    }

    private Throwable mapError(Throwable throwable) {
        if (throwable instanceof RetrofitError) {
            Response response = ((RetrofitError) throwable).getResponse();
            if (response != null && response.getBody() != null && INVALID_GRANT.equals(readError(response))) {
                return new CiamInvalidGrantException("Token request rejected: " + INVALID_GRANT);
            }
        }
        return throwable;
    }

    private String readError(Response response) {
        try (InputStream in = response.getBody().in()) {
            JsonNode error = objectMapper.readTree(in).get("error");
            return error == null ? null : error.asText();
        } catch (Exception e) {
            return null;
        }
    }
}
