package com.ixtatia.mm.android.onboarding;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.ServiceBase;

import java.io.IOException;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support of the onboarding tests: one MockWebServer behind the app's fixed service
 * addresses ("services.base") and the stored BFF and user-service addresses, answering "METHOD /path" (query left
 * off) with what a test gives, else 404. The app's RetrofitClientFactory is rebuilt on it.
 */
public final class OnbBackend implements AutoCloseable {

    public final MockWebServer server = new MockWebServer();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Deque<MockResponse>> answers = new ConcurrentHashMap<>();

    public OnbBackend() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String path = request.getPath();
                int query = path.indexOf('?');
                Deque<MockResponse> queue = answers.get(request.getMethod() + " " + (query < 0 ? path : path.substring(0, query)));
                if (queue == null) {
                    return new MockResponse().setResponseCode(404).setBody("{}");
                }
                return queue.size() > 1 ? queue.poll() : queue.peek();
            }
        });
        server.start();
        System.setProperty(ServiceBase.PROPERTY, base());
        CoreTestSupport.prefs().setBffService(base());
        CoreTestSupport.prefs().setUsrService(base());
        RetrofitClientFactory factory = CoreTestSupport.provided("retrofitClientFactoryProvider");
        factory.init(null);
    }

    public OnbBackend on(String methodAndPath, String json) {
        return on(methodAndPath, new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /** Answers given for the same "METHOD /path" are served in turn; the last one stays. */
    public OnbBackend on(String methodAndPath, MockResponse response) {
        answers.computeIfAbsent(methodAndPath, key -> new ConcurrentLinkedDeque<>()).add(response);
        return this;
    }

    /** How many requests so far begin with "METHOD /path". */
    public long count(String methodAndPathPrefix) {
        return requests.stream().filter(r -> (r.getMethod() + " " + r.getPath()).startsWith(methodAndPathPrefix)).count();
    }

    /** Signs the app's OAuthService in with a fresh token, as after a login. */
    public static com.ixtatia.mm.android.authentication.OAuthService signIn() {
        com.ixtatia.mm.android.authentication.OAuthService oAuthService = CoreTestSupport.provided("oAuthServiceProvider");
        com.ixtatia.mm.android.authentication.model.OAuthTokenData tokens = new com.ixtatia.mm.android.authentication.model.OAuthTokenData();
        tokens.setAccessToken("at-1");
        tokens.setRefreshToken("rt-1");
        tokens.setExpiresIn(3600);
        oAuthService.setTokenData(tokens);
        return oAuthService;
    }

    /**
     * Undoes state that library classes keep in static fields across the tests of one JVM: ButterKnife turns
     * its debounced clicks back on by a runnable posted to the view (lost when a test ends first), and
     * FileProvider caches the roots of the first test's temporary directories.
     */
    public static void resetLibraryStatics() {
        CoreTestSupport.allowClicks();
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String base() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    @Override
    public void close() throws IOException {
        CoreTestSupport.settle(server);
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }
}
