package com.ixtatia.mm.android.location.evemsp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.settings.AppPreferences;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Test support for the EV tests: the app's own preferences and its own RetrofitClientFactory (both
 * from the application's Dagger component, built after the service addresses point at a
 * MockWebServer), and a wait that runs the main looper while the io threads answer.
 */
public final class EvTestBackend {

    private EvTestBackend() {
    }

    /** The preferences the application's component injects. */
    public static AppPreferences appPreferences() {
        try {
            Field field = OscarApplication.class.getDeclaredField("appPreferences");
            field.setAccessible(true);
            return (AppPreferences) field.get(OscarApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Points the EV services of the app at the server and returns the component's factory (a new
     * one per application, so per test), whose clients are built from those addresses.
     */
    public static RetrofitClientFactory retrofitClientFactory(MockWebServer server) {
        String base = base(server);
        AppPreferences preferences = appPreferences();
        preferences.setEvCoreChargingStationProviderUrl(base);
        preferences.setEMobilityServiceProviderUrl(base);
        preferences.setMasService(base);
        preferences.setEvRangeAssistProviderUrl(base);
        try {
            // GemaltoFacade's constructor injects the component's RetrofitClientFactory.
            Constructor<?> constructor = Class.forName("com.ixtatia.mm.android.GemaltoFacade").getDeclaredConstructor();
            constructor.setAccessible(true);
            Object facade = constructor.newInstance();
            return (RetrofitClientFactory) facade.getClass().getMethod("getRetrofitClientFactory").invoke(facade);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers every request with the given function (set before anything polls the server) and
     * returns the requests as they arrive.
     */
    public static List<RecordedRequest> serve(MockWebServer server, Function<RecordedRequest, MockResponse> answer) {
        List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                return answer.apply(request);
            }
        });
        return requests;
    }

    /** A request's path without its query (the interceptors add "lang"). */
    public static String path(RecordedRequest request) {
        return request.getPath().replaceFirst("\\?.*", "");
    }

    /** The texts of the shown text views under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The server's address without the trailing slash, as the app stores service bases. */
    public static String base(MockWebServer server) {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /**
     * Runs the main looper one due task at a time until the condition holds (at most 10 s, even
     * while tasks keep posting others); with no task due, the clock moves on as real time does.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Duration next = main.getNextScheduledTaskTime();
                if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis()) {
                    main.runOneTask();
                } else {
                    Thread.sleep(10);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                }
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
