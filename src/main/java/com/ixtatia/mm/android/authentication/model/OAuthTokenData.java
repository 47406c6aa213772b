/*
 * Holds an OAuth token response that Jackson fills from JSON, skipping unknown keys, plus two
 * expiry times in UTC epoch milliseconds that are computed on the device.
 */
package com.ixtatia.mm.android.authentication.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class OAuthTokenData {
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("token_type")
    private String tokenType;
    @JsonProperty("expires_in")
    private int expiresIn;
    @JsonProperty("refresh_token")
    private String refreshToken;
    @JsonProperty("scope")
    private String scope;
    private long refreshTokenValidTime;
    private Long accessTokenValidTime;

    /**
     * The refresh token is treated as valid for a fixed 120 days from the moment this method is
     * called.
     */
    public void calculateRefreshTokenValidTime() {
        refreshTokenValidTime = DateTime.now(DateTimeZone.UTC).plusDays(120).getMillis();
    }

    public void calculateAccessTokenValidTime() {
        // This reads expiresIn, so it must run after the JSON is parsed; with expiresIn still 0
        // the access token would expire right away.
        accessTokenValidTime = DateTime.now(DateTimeZone.UTC).plusSeconds(expiresIn).getMillis();
    }
}
