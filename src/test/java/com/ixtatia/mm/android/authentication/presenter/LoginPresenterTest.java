/*
 * Drives LoginPresenter against an OnbBackend server: it sends a redirect URL, waits for the
 * listener callback, and then checks the recorded requests, the stored tokens and the
 * authentication state. A fresh presenter, backend and PKCE challenge are made for each test, and
 * the backend is closed afterwards. The listener writes each callback as a word into a shared
 * list, which is the only thing most tests wait on.
 */
package com.ixtatia.mm.android.authentication.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.PKCEUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login redirect's code is exchanged for tokens, which then sign the user in. */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private static final String REDIRECT = "https://gateway.vendor.example/endpoint/api/v1/redirect";
    private static final String TOKENS = "{\"access_token\":\"at-1\",\"refresh_token\":\"rt-1\",\"expires_in\":3600}";

    /**
     * Callbacks may be added from worker threads while the test thread reads the list, so it is a
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final ILoginContract.ILoginListener listener = new ILoginContract.ILoginListener() {
        @Override
        public void clearCookiesAndLogin() {
            events.add("login");
        }

        @Override
        public void onAuthenticationFailed() {
            events.add("failed");
        }

        @Override
        public void onUserMismatch() {
            events.add("mismatch");
        }
    };

    private OnbBackend backend;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend();
        presenter = new LoginPresenter(listener);
        // Creates the code verifier that the exchange must send; the first test compares the form
        // against PKCEUtil.getCodeVerifier().
        PKCEUtil.generateCodeChallenge();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /**
     * Blocks until at least one callback has arrived, so it waits for the first outcome only.
     */
    private void awaitEvent() {
        CoreTestSupport.await(() -> !events.isEmpty());
    }

    @Test
    public void theCodeOfTheRedirectIsExchangedWithTheVerifierAndSignsTheUserIn() throws Exception {
        backend.on("POST /oauth/token", TOKENS);
        presenter.handleLoginRedirect(REDIRECT + "?code=abc&state=x");
        awaitEvent();

        assertEquals(List.of("login"), events);
        RecordedRequest exchange = backend.server.takeRequest();
        String form = exchange.getBody().readUtf8();
        // Matching "code=abc&" proves that the code value ends at "abc" and is followed by another
        // form field, and that the state parameter did not leak into it.
        assertTrue(form, form.contains("grant_type=authorization_code") && form.contains("code=abc&")
                && form.contains("code_verifier=" + PKCEUtil.getCodeVerifier()));
        assertTrue(presenter.oAuthService.isAuthenticated());
        // The refresh token "rt-1" from the TOKENS body must be stored in the preferences.
        assertEquals("rt-1", CoreTestSupport.prefs().getStoredRefreshToken());
    }

    @Test
    public void theUserIdIsStoredBeforeTheLoginCompletes() {
        backend.on("POST /oauth/token", TOKENS);
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-7\"}");
        List<String> userIdAtLogin = new CopyOnWriteArrayList<>();
        // This listener records the user ID as it is at the moment clearCookiesAndLogin runs, so
        // it proves the GET /api/v1/user answer ("ciam-7") was saved before the callback.
        presenter = new LoginPresenter(new ILoginContract.ILoginListener() {
            @Override
            public void clearCookiesAndLogin() {
                userIdAtLogin.add(CoreTestSupport.prefs().getUserId());
            }

            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onUserMismatch() {
            }
        });
        presenter.handleLoginRedirect(REDIRECT + "?code=abc");
        CoreTestSupport.await(() -> !userIdAtLogin.isEmpty());
        assertEquals(List.of("ciam-7"), userIdAtLogin);
    }

    @Test
    public void aRedirectWithoutCodeFailsWithoutAnyRequest() {
        // There is no await here, so a redirect carrying an error instead of a code must report
        // failure synchronously.
        presenter.handleLoginRedirect(REDIRECT + "?error=access_denied");
        assertEquals(List.of("failed"), events);
        // A redirect on a different host fails too, even though it carries a code.
        presenter.handleLoginRedirect("https://elsewhere.example/redirect?code=abc");
        assertEquals(List.of("failed", "failed"), events);
        // Neither redirect may reach the backend.
        assertEquals(0, backend.server.getRequestCount());
    }

    @Test
    public void aRejectedExchangeOrIncompleteTokensFail() {
        // The two token answers are meant for the two exchanges in turn: first a 400
        // invalid_grant, then a body without refresh_token. Both must end in "failed".
        backend.on("POST /oauth/token", new MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}"));
        backend.on("POST /oauth/token", "{\"access_token\":\"at-1\",\"expires_in\":3600}");
        presenter.handleLoginRedirect(REDIRECT + "?code=abc");
        awaitEvent();
        presenter.handleLoginRedirect(REDIRECT + "?code=def");
        // Waits for the second callback, because awaitEvent would return as soon as the first one
        // arrived.
        CoreTestSupport.await(() -> events.size() == 2);
        assertEquals(List.of("failed", "failed"), events);
        assertFalse(presenter.oAuthService.isAuthenticated());
    }

    @Test
    public void aReLoginAsAnotherUserIsRefusedAndKeepsNoTokens() {
        // The user lookups answer ciam-1 and then ciam-2, so the user signing in again differs
        // from the one already known.
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-1\"}");
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-2\"}");
        backend.on("POST /oauth/token", TOKENS);
        presenter.handleReLoginRedirect(REDIRECT + "?code=abc");
        awaitEvent();

        assertEquals(List.of("mismatch"), events);
        // After a mismatch the new tokens must not stay active.
        assertFalse(presenter.oAuthService.isAuthenticated());
        // The third recorded request must carry the access token just exchanged ("at-1").
        assertEquals("Bearer at-1", backend.requests.get(2).getHeader("Authorization"));
    }

    @Test
    public void aReLoginAsTheSameUserSignsIn() {
        // Only one user answer is registered, so both lookups see ciam-1 and the re-login is
        // accepted.
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-1\"}");
        backend.on("POST /oauth/token", TOKENS);
        presenter.handleReLoginRedirect(REDIRECT + "?code=abc");
        awaitEvent();
        assertEquals(List.of("login"), events);
        assertTrue(presenter.oAuthService.isAuthenticated());
    }

    @Test
    public void afterTheLoginOfAnotherUserTheStoreGivesThatUserNotTheLastOne() {
        backend.on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\"}");
        backend.on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-2\"}");
        // A selected VIN and user state are set before the composite store is asked for a user.
        CoreTestSupport.prefs().saveCurrentVin("WDD2052041A000001");
        CoreTestSupport.prefs().setUserState("USER_INTEREST");
        CompositeDataStore store = CoreTestSupport.provided("compositeDataStoreProvider");
        // The first subscription loads the user from the first appdata answer, ciam-1.
        store.getCompositeUser().subscribe(user -> events.add(user.getUserData().getCiamId()), e -> { });
        awaitEvent();

        // Switching the stored ciam ID and finishing the login must make the store fetch again, so
        // the second subscription gets ciam-2 and does not replay ciam-1.
        CoreTestSupport.prefs().setCiamId("ciam-2");
        presenter.onLoginFinished();
        store.getCompositeUser().subscribe(user -> events.add(user.getUserData().getCiamId()), e -> { });
        CoreTestSupport.await(() -> events.size() == 2);
        assertEquals(List.of("ciam-1", "ciam-2"), events);
    }
}
