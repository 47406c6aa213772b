/*
 * Tests OAuthService, taken from the app component, against OnbBackend. A token counts as expired
 * once less than five minutes of its lifetime remain. ensureValidToken refreshes such a token by
 * posting the stored refresh token and keeps the new tokens. When the refresh is rejected, the
 * token data is cleared and the refresh token becomes empty, after a single request.
 */
package com.ixtatia.mm.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.onboarding.OnbBackend;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token rules the login and every signed-in call rest on. */
@RunWith(RobolectricTestRunner.class)
public class OAuthServiceTest {

    private OnbBackend backend;
    private OAuthService service;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        // The service is taken from the app component's provider rather than built here, so its
        // dependencies are the app's own.
        service = CoreTestSupport.provided("oAuthServiceProvider");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * expiresIn is in seconds. For example, 6 * 60 = 360 s is more than the 300 s margin and
     * counts as valid, while 4 * 60 = 240 s counts as expired.
     */
    private static OAuthTokenData tokens(int expiresIn) {
        OAuthTokenData data = new OAuthTokenData();
        data.setAccessToken("at-1");
        data.setRefreshToken("rt-1");
        data.setExpiresIn(expiresIn);
        return data;
    }

    @Test
    public void anAccessTokenCountsAsExpiredFiveMinutesEarly() {
        assertTrue(service.setTokenData(tokens(6 * 60)));
        assertTrue(service.isAuthenticated());
        assertTrue(service.setTokenData(tokens(4 * 60)));
        assertFalse(service.isAuthenticated());
    }

    @Test
    public void anExpiringTokenIsRefreshedWithTheStoredRefreshToken() throws Exception {
        backend.on("POST /oauth/token", "{\"access_token\":\"at-2\",\"refresh_token\":\"rt-2\",\"expires_in\":3600}");
        // 60 s lies inside the five-minute margin, so ensureValidToken must refresh before it
        // emits.
        service.setTokenData(tokens(60));
        AtomicReference<Object> result = new AtomicReference<>();
        // Both the value and the error are stored in result, so the wait ends either way.
        service.ensureValidToken().subscribe(result::set, result::set);
        CoreTestSupport.await(() -> result.get() != null);

        assertTrue(service.isAuthenticated());
        assertEquals("at-2", service.getTokenData().getAccessToken());
        // The form body carries the old refresh token rt-1.
        assertTrue(backend.server.takeRequest().getBody().readUtf8().contains("refresh_token=rt-1"));
    }

    @Test
    public void aRejectedRefreshTokenEndsTheSession() {
        backend.on("POST /oauth/token", new MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}"));
        service.setTokenData(tokens(60));
        AtomicReference<Object> result = new AtomicReference<>();
        service.ensureValidToken().subscribe(result::set, result::set);
        CoreTestSupport.await(() -> result.get() != null);

        assertTrue(result.get() instanceof Throwable);
        assertNull(service.getTokenData());
        // After the session ends, the refresh token reads as an empty string, not null.
        assertEquals("", service.getRefreshToken());
        // A single request shows that the 400 answer is not retried.
        assertEquals(1, backend.server.getRequestCount());
    }
}
