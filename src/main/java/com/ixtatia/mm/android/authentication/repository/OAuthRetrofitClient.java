/*
 * Declares the two form posts to the OAuth token path, one renewing tokens with a refresh token
 * and one exchanging a login's authorization code. OAuthRepository supplies the grant type and
 * client id and maps the errors.
 */
package com.ixtatia.mm.android.authentication.repository;

import com.ixtatia.mm.android.authentication.model.OAuthTokenData;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;

/**
 * Token endpoint of the OAuth server (RetrofitClientBuilder.createOAuthClient sets the base URL).
 * Both grants post a form and answer with the token set.
 */
public interface OAuthRetrofitClient {

    /**
     * Both calls post to this one path; the server tells them apart by grant_type and the fields
     * sent.
     */
    String TOKEN_PATH = "/oauth/token";

    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<OAuthTokenData> refreshTokens(@Field("grant_type") String grantType,
                                             @Field("client_id") String clientId,
                                             @Field("refresh_token") String refreshToken);

    /**
     * Per PKCE, redirect_uri and code_verifier must match the authorize request and the challenge
     * built from this verifier.
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    Observable<OAuthTokenData> exchangeAuthCode(@Field("grant_type") String grantType,
                                                @Field("client_id") String clientId,
                                                @Field("redirect_uri") String redirectUri,
                                                @Field("code") String code,
                                                @Field("code_verifier") String codeVerifier);
}
