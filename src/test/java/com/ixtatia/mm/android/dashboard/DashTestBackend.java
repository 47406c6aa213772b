/*
 * Runs one MockWebServer for the dashboard and vehicle-command tests, answering by "METHOD path"
 * with bodies the tests register. The constructor starts the server, points a system property and
 * the app's preferences at it, serves a configuration whose service addresses all lead back to it,
 * and initialises the app's RetrofitClientFactory. Tests then add answers with on, vehicle or
 * configuration, inspect requests with count or last, and wait with await. close() lets the server
 * settle, clears the property and stops the server.
 */
package com.ixtatia.mm.android.dashboard;

import com.ixtatia.mm.android.CoreTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.dashboard.presenter.DrawerPresenter;
import com.ixtatia.mm.android.ServiceBase;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.securepreferences.SecurePreferences;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Test support of the dashboard and vehicle-command tests: one MockWebServer that answers the
 * app's own clients (gateway, feature toggles, configuration, vehicle service, warning lamps) by
 * "METHOD path" with the bodies a test gives, the app's own preferences pointed at it, and a wait
 * that runs the main looper while the io threads answer.
 */
public final class DashTestBackend implements AutoCloseable {

    /**
     * The VIN used by vehicle() in every body and preference it writes.
     */
    public static final String VIN = "WDD2052041A000001";

    public final MockWebServer server = new MockWebServer();
    /**
     * Every request in arrival order, added from the server's threads, hence copy-on-write.
     */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Keys are "METHOD path" without the query; a key ending in "*" is a prefix pattern.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    public DashTestBackend() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The request is recorded before matching, so unanswered requests are counted too.
                requests.add(request);
                String path = request.getPath();
                int query = path.indexOf('?');
                // The query is cut off, so "GET /a?x=1" looks up "GET /a".
                String key = request.getMethod() + " " + (query < 0 ? path : path.substring(0, query));
                MockResponse answer = answers.get(key);
                for (Map.Entry<String, MockResponse> entry : answers.entrySet()) {
                    String pattern = entry.getKey();
                    if (answer == null && pattern.endsWith("*") && key.startsWith(pattern.substring(0, pattern.length() - 1))) {
                        answer = entry.getValue();
                    }
                }
                // Unmatched calls get a 404 with an empty JSON object, so client parsing still
                // gets a JSON body.
                return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        server.start();
        // Cleared again in close(), so it does not leak into later tests.
        System.setProperty(ServiceBase.PROPERTY, base());
        AppPreferences preferences = prefs();
        preferences.setBffService(base());
        preferences.setVhsUrl(base());
        preferences.setFtsUrl(base());
        preferences.setWarningLampUrl(base());
        preferences.setOnboardingDone(true);
        String services = "";
        for (String service : new String[] {"cgs", "sas", "ses", "poi", "fts", "vhs", "dvs", "bff", "usr"}) {
            services += (services.isEmpty() ? "" : ",") + "\"" + service + "\":\"" + base() + "\"";
        }
        on("GET /api/v1/configurations/*", "{\"services\":{" + services + "},\"urls\":{\"assistServicesWarningLampUrl\":\"" + base()
                + "\",\"inCarDeliveryUrl\":\"https://delivery.example/\",\"financialServicesPHYDUrl\":\"https://phyd.example/\",\"designatedDriverUrl\":\"https://driver.example/order\","
                + "\"meClubUrl\":\"https://club.example/\",\"carSharingMainUser\":\"carsharing://main\",\"vehicleAssignmentUrl\":\"https://assign.example/wizard\"},\"phoneNumbers\":{\"cacNumber\":\"+4930000000\",\"conciergeNumber\":\"+4930000001\"}}");
        // An empty hash list is served for this exact path, so it does not fall to the
        // configuration wildcard.
        on("GET /api/v1/configurations/certhashes", "[]");
        // Lets the factory build its clients now that the preferences point here.
        retrofitClientFactory().init(null);
    }

    /** The component's RetrofitClientFactory (as the DrawerPresenter gets it injected). */
    public static RetrofitClientFactory retrofitClientFactory() {
        try {
            // Building a presenter is only a way to reach the injected factory; its field is read
            // by reflection.
            Object presenter = new DrawerPresenter(OscarApplication.getInstance(), null);
            Field field = DrawerPresenter.class.getDeclaredField("retrofitClientFactory");
            field.setAccessible(true);
            return (RetrofitClientFactory) field.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers "METHOD /path" (without query) with the JSON body. */
    public DashTestBackend on(String methodAndPath, String json) {
        // put replaces an earlier answer for the same key, and the same MockResponse is served
        // every time the key is requested.
        answers.put(methodAndPath, new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
        return this;
    }

    public DashTestBackend on(String methodAndPath, MockResponse response) {
        answers.put(methodAndPath, response);
        return this;
    }

    /** The gateway and feature-toggle answers of one vehicle of the user with the given state. */
    public DashTestBackend vehicle(String userState, String enablements, String appSections) {
        String features = "[" + enablements + "]";
        on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex\",\"havingPin\":true}");
        on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"" + VIN + "\",\"vehicleTitle\":\"Estate\",\"licensePlate\":\"B-XY 1\",\"type\":\"STANDARD\"}]");
        on("GET /api/v1/appdata/featureenablements", features);
        on("GET /api/v1/appdata/sections", appSections);
        on("GET /api/v1/dashboarddata/" + VIN, "{\"staticVehicleData\":{\"vin\":\"" + VIN + "\",\"model\":\"Estate 220 d\",\"baumuster\":\"2052041\","
                + "\"licensePlate\":\"B-XY 1234\"},\"metaData\":{\"appSections\":" + appSections + ",\"featureEnablements\":" + features
                + ",\"userVehicleState\":{\"userState\":\"" + userState + "\"}}}");
        on("GET /api/v1/features/" + VIN, "{\"userState\":\"" + userState + "\",\"categories\":[]}");
        on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"odometerKm\":{\"status\":\"VALID\",\"value\":48211.0},"
                + "\"doorsClosed\":{\"status\":\"VALID\",\"value\":true},\"lockStatus\":{\"status\":\"VALID\",\"value\":true}},\"aggregatedVehicleData\":{}}");
        // The preferences select this vehicle and user so that the app requests the answers above.
        prefs().setSelectedVin(VIN);
        prefs().setCiamId("ciam-1");
        prefs().setUserState(userState);
        return this;
    }

    public static String enablement(String name, String enablement) {
        return "{\"name\":\"" + name + "\",\"enablement\":\"" + enablement + "\"}";
    }

    /** The requests so far whose "METHOD path" starts with the prefix. */
    public long count(String methodAndPathPrefix) {
        // Unlike the dispatcher, this matches against the path with its query string.
        return requests.stream().filter(r -> (r.getMethod() + " " + r.getPath()).startsWith(methodAndPathPrefix)).count();
    }

    public RecordedRequest last(String methodAndPathPrefix) {
        // Keeps the latest match; it is null when none matched.
        RecordedRequest found = null;
        for (RecordedRequest r : requests) {
            if ((r.getMethod() + " " + r.getPath()).startsWith(methodAndPathPrefix)) {
                found = r;
            }
        }
        return found;
    }

    public String base() {
        String url = server.url("/").toString();
        return url.substring(0, url.length() - 1);
    }

    /** The vehicle service is polled every 50 ms instead of every 5 s. */
    public static void fastPolling() {
        // commit writes synchronously, so the interval is stored before any polling starts.
        new SecurePreferences(OscarApplication.getInstance()).edit().putLong("COMMAND_POLLING_INTERVAL", 50L).commit();
    }

    /** The preferences the application's component injects. */
    public static AppPreferences prefs() {
        try {
            // Reads the application's private appPreferences field, so tests change the same
            // instance the app uses.
            Field field = OscarApplication.class.getDeclaredField("appPreferences");
            field.setAccessible(true);
            return (AppPreferences) field.get(OscarApplication.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most 10 s), then once more. */
    public static void await(Callable<Boolean> condition) {
        CoreTestSupport.await(() -> {
            try {
                // Exceptions from the condition are rethrown unchecked, because the inner check
                // cannot throw checked ones.
                return Boolean.TRUE.equals(condition.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Idling once more runs main-thread work posted just as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Serves the configuration with the service addresses, the given "urls" members and phone
     * numbers, so that a configuration the app loads at any time keeps pointing at this server.
     */
    public DashTestBackend configuration(String urls, String phoneNumbers) {
        String services = "";
        for (String service : new String[] {"cgs", "sas", "ses", "poi", "fts", "vhs", "dvs", "bff", "usr"}) {
            services += (services.isEmpty() ? "" : ",") + "\"" + service + "\":\"" + base() + "\"";
        }
        return on("GET /api/v1/configurations/*", "{\"services\":{" + services + "},\"urls\":{" + urls + "},\"phoneNumbers\":{" + phoneNumbers + "}}");
    }

    @Override
    public void close() throws IOException {
        // Settling comes before shutdown, so pending calls finish against a live server.
        CoreTestSupport.settle(server);
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }
}
