/*
 * Serves as the client's cookie store by reading from and writing to the webkit CookieManager,
 * which web views use as well. get returns the manager's cookie string for the URI as a single
 * Cookie header. put stores each Set-Cookie value separately and flushes, but only while the login
 * manager reports a valid tag. removeAll and getCookies work on the same store directly.
 */
package com.ixtatia.mm.android.login.siteminder;

import android.text.TextUtils;

import com.ixtatia.mm.android.login.CookieSyncManagerWrapper;
import com.ixtatia.mm.android.login.LoginManager;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Bridges okhttp's cookie handling to the webkit cookie manager.
 */
public class WebkitCookieManagerAdapter extends CookieHandler {

    protected static final String COOKIE_HEADER = "Cookie";
    protected static final String SET_COOKIE_HEADER = "Set-Cookie";

    private CookieSyncManagerWrapper cookieSyncManagerWrapper;

    private Provider<LoginManager> loginManagerProvider;

    public WebkitCookieManagerAdapter(CookieSyncManagerWrapper cookieSyncManagerWrapper,
            Provider<LoginManager> loginManagerProvider) {
        this.cookieSyncManagerWrapper = cookieSyncManagerWrapper;
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
            throws IOException {
        // A new map is built on each call; an empty or null cookie string leaves it empty, so no
        // Cookie header is added.
        HashMap<String, List<String>> result = new HashMap<>();
        String cookiesString = cookieSyncManagerWrapper.getCookieManager().
                getCookie(uri.toString());
        if (!TextUtils.isEmpty(cookiesString)) {
            result.put(COOKIE_HEADER, Collections.singletonList(cookiesString));
        }

        Timber.d("get(%s, %s) -> %s", uri, requestHeaders, result);

        return result;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        Timber.d("put(%s, %s)", uri, responseHeaders);

        // The provider is asked on every call, so the current LoginManager decides. Cookies
        // arriving while the tag is invalid are dropped, not kept for later.
        if (!loginManagerProvider.get().currentTagIsValid()) {
            return;
        }

        // A response with no Set-Cookie entry stores nothing and skips the flush.
        List<String> cookies = responseHeaders.get(SET_COOKIE_HEADER);
        if (cookies != null) {
            String url = uri.toString();

            // Store each cookie on its own, since webkit's setCookie takes a single cookie per call.
            // For example, "b=2;" is stored as "b=2".
            for (String cookie : cookies) {
                String trimmed =
                        cookie.trim().replaceFirst(";$", ""); // drop the trailing semicolon
                setCookie(url, trimmed);
            }
            // Flushed once after all of the response's cookies are set, rather than after each
            // one.
            cookieSyncManagerWrapper.flush();
        }
    }

    public void removeAll() {
        Timber.d("removeAll()");
        // Clears every cookie in the shared store, including those set by web content, then
        // flushes.
        cookieSyncManagerWrapper.getCookieManager().removeAllCookie();
        cookieSyncManagerWrapper.flush();
    }

    public String getCookies(String url) {
        String cookies = cookieSyncManagerWrapper.getCookieManager().getCookie(url);
        Timber.d("getCookies(%s) -> %s", url, cookies);
        // A null from the manager becomes "", so callers never receive null.
        return cookies == null ? "" : cookies;
    }

    private void setCookie(String url, String cookieString) {
        Timber.d("setCookies(%s, %s)", url, cookieString);
        cookieSyncManagerWrapper.getCookieManager().setCookie(url, cookieString);
    }

}
