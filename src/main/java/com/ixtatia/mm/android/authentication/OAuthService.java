/*
 * Keeps the OAuth token set and renews it through the token repository. ensureValidToken is the
 * entry point. It returns at once while a non-expiring access token and a refresh token are held,
 * fails when no refresh token exists, and otherwise starts a retried refresh that reports through
 * a PublishSubject. Successful responses go through setTokenData, and an invalid grant clears the
 * session. getRefreshToken falls back to the stored token, so a refresh can start after a restart
 * even though no token set is in memory yet.
 */
package com.ixtatia.mm.android.authentication;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.authentication.model.CiamInvalidGrantException;
import com.ixtatia.mm.android.authentication.repository.OAuthRepository;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.Strings;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.pmw.tinylog.Logger;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds the current OAuth token set in memory and keeps the refresh and access tokens persisted
 * in preferences. It injects itself on construction.
 */
public class OAuthService {

    @Inject
    AppPreferences appPreferences;

    @Inject
    OAuthRepository oAuthRepository;

    /**
     * In-memory token set; it is null until setTokenData succeeds and becomes null again after
     * clearSession.
     */
    private OAuthTokenData tokenData;

    public OAuthService() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * retryCount counts the attempts left. ensureValidToken passes 3, and each network error calls
     * this again with one less, so three failures in a row reach 0 and end with an error.
     */
    private void refreshToken(int retryCount, final PublishSubject<Object> publishSubject) {
        if (retryCount == 0 || Strings.isNullOrEmpty(getRefreshToken())) {
            Logger.error(OAuthService.class.getSimpleName()
                    + ": Failure can not load new access token with refreshToken");
            publishSubject.onError(
                    new Throwable("Failure can not load new access token with refreshToken: " + getRefreshToken()));
            publishSubject.onCompleted();
            return;
        }

        oAuthRepository
                .fetchTokens(getRefreshToken())
                .subscribe(updatedTokenData -> {
                    // A response missing either token counts as a failure and leaves the current
                    // tokens in place, because setTokenData rejects it before assigning anything.
                    if (setTokenData(updatedTokenData)) {
                        Logger.debug(OAuthService.class.getSimpleName() + ": Successfully update token");
                        publishSubject.onNext(new Object());
                    } else {
                        Logger.error(OAuthService.class.getSimpleName() + ": Token data are invalid");
                        publishSubject.onError(new Throwable("Token data are invalid"));
                    }
                    publishSubject.onCompleted();
                }, throwable -> {
                    // Only CiamInvalidGrantException clears the session and stops the refresh;
                    // every other error is retried with one attempt fewer.
                    if (throwable instanceof CiamInvalidGrantException) {
                        Logger.error(OAuthService.class.getSimpleName()
                                + ": Failure session was expired bevause of invalid refresh token");
                        clearSession();
                        publishSubject.onError(throwable);
                        publishSubject.onCompleted();
                    } else {
                        Logger.error(OAuthService.class.getSimpleName()
                                + ": Network Error while fetching tokens " + throwable.getMessage() + " retry again: " + retryCount);
                        refreshToken(retryCount - 1, publishSubject);
                    }
                });

    }

    /**
     * Returns true when five minutes or less of validity remain. For example, a valid time 4
     * minutes ahead gives 240000 ≤ 300000, so the token counts as expiring and is refreshed early.
     */
    private boolean isAccessTokenExpiring(long tokenValidTime) {
        return tokenValidTime - DateTime.now(DateTimeZone.UTC).getMillis() <= TimeUnit.MINUTES.toMillis(5);
    }

    private boolean hasValidAccessToken() {
        return tokenData != null
                && !Strings.isNullOrEmpty(tokenData.getAccessToken())
                && tokenData.getAccessTokenValidTime() != null
                && !isAccessTokenExpiring(tokenData.getAccessTokenValidTime());
    }

    private boolean hasRefreshToken() {
        return tokenData != null && !Strings.isNullOrEmpty(tokenData.getRefreshToken());
    }

    public String extractAuthCode(String url) {
        String code = "";
        // The code is read only from URLs that start with the fixed redirect prefix. It is the
        // text after the first "code=" up to the next "&", so a query "?code=abc&state=x" yields
        // "abc". Any other URL, or one without "code=", gives "".
        if (!Strings.isNullOrEmpty(url) && url.startsWith("https://gateway.vendor.example/endpoint/api/v1/redirect")) {
            String[] parts = url.split("code=");
            if (parts.length > 1) {
                parts = parts[1].split("&");
                code = parts[0];
            }
        }

        return code;
    }

    public void adjustStoredRefreshToken() {
        if (tokenData == null || appPreferences == null) {
            return;
        }

        String storedRefreshToken = appPreferences.getStoredRefreshToken();
        if (Strings.isNullOrEmpty(storedRefreshToken)) {
            return;
        }

        // Shifts the first character up by one code unit, so "a..." becomes "b...", and writes the
        // result to memory and preferences. Nothing happens unless a token set is in memory and a
        // stored token exists.
        String modifiedToken = (char) (storedRefreshToken.charAt(0) + 1) + storedRefreshToken.substring(1);

        tokenData.setRefreshToken(modifiedToken);
        appPreferences.storeRefreshToken(modifiedToken);
    }

    public boolean isTokenDataValid(OAuthTokenData tokenData) {
        return tokenData != null && !Strings.isNullOrEmpty(tokenData.getAccessToken()) && !Strings.isNullOrEmpty(tokenData.getRefreshToken());
    }

    public void markAccessTokenExpired() {
        if (tokenData == null) {
            return;
        }

        long currentTime = DateTime.now(DateTimeZone.UTC).getMillis();
        // Setting the valid time to now leaves zero remaining validity, so isAuthenticated turns
        // false and the next ensureValidToken refreshes.
        tokenData.setAccessTokenValidTime(currentTime);
    }

    /**
     * Rejects token data lacking either token and leaves the current state untouched. On success,
     * the refresh and access tokens are also persisted.
     */
    public synchronized boolean setTokenData(OAuthTokenData tokenData) {
        if (!isTokenDataValid(tokenData)) {
            return false;
        }
        this.tokenData = tokenData;
        this.tokenData.calculateAccessTokenValidTime();
        // Only the two tokens are persisted and the valid time stays in memory, so after a restart
        // isAuthenticated stays false until a refresh succeeds.
        appPreferences.storeRefreshToken(this.tokenData.getRefreshToken());
        appPreferences.storeAccessToken(this.tokenData.getAccessToken());
        return true;
    }

    public synchronized OAuthTokenData getTokenData() {
        return tokenData;
    }

    public synchronized String getRefreshToken() {
        if (tokenData != null && !Strings.isNullOrEmpty(tokenData.getRefreshToken())) {

            return tokenData.getRefreshToken();
        }

        // With no usable token in memory the stored one is used, and a missing stored value
        // becomes "", so this never returns null.
        String refreshToken = appPreferences.getStoredRefreshToken();
        return refreshToken == null ? "" : refreshToken;
    }

    public synchronized boolean isAuthenticated() {
        return hasValidAccessToken() && hasRefreshToken();
    }

    public void clearAccessToken() {
        if (tokenData == null) {
            return;
        }

        // A blank access token makes isAuthenticated false while the refresh token is kept, which
        // forces a refresh on the next ensureValidToken.
        tokenData.setAccessToken("");
    }

    /**
     * Drops the in-memory tokens and blanks the stored ones, so getRefreshToken() then
     * returns "".
     */
    public synchronized void clearSession() {
        tokenData = null;
        appPreferences.storeRefreshToken("");
        appPreferences.storeAccessToken("");
    }

    public void clearRefreshToken() {
        // The stored token is blanked only when a token set is in memory; with no token set, the
        // stored token is left as it is.
        if (tokenData == null || appPreferences == null) {
            return;
        }

        tokenData.setRefreshToken("");
        appPreferences.storeRefreshToken("");
    }

    public synchronized Observable ensureValidToken() {
        if (isAuthenticated()) {
            return Observable.just(new Object());
        }

        if (Strings.isNullOrEmpty(getRefreshToken())) {
            Logger.error(OAuthService.class.getSimpleName()
                    + ": Error due to refresh token being not valid anymore!");
            return Observable.error(new Throwable("Refresh token is not valid!"));
        }

        PublishSubject<Object> objectPublishSubject = PublishSubject.create();
        refreshToken(3, objectPublishSubject);

        // Each unauthenticated call builds its own subject and starts its own refresh chain.
        return objectPublishSubject;
    }
}
