/*
 * Runs one MockWebServer for the status screen tests. It answers each request from static fields
 * that the tests fill: dynamic attributes, feature enablements, static and aggregated vehicle
 * data, and the response code for posted commands, which it records. A test class calls start once
 * and stop at the end. Before each test it calls reset, then selectVehicle and the attribute and
 * feature setters. The dispatcher reads these fields on the server's threads. waitFor and injected
 * let tests drive the main looper and reach private fields that the app injects.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.ServiceBase;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;

/**
 * The backends of the status screens for their tests: one MockWebServer that answers as the
 * configuration service (every service pointing back at it), the gateway (user, feature
 * enablements, static data) and the vehicle service (the dynamic data of one vehicle), from what
 * the test sets. Started before the app (the fixed configuration address is read at its start).
 */
public final class StatusBackend {

    /**
     * Every vehicle path is matched against this one VIN; paths for other VINs get 404.
     */
    public static final String VIN = "STATUSVEH1CLE0001";

    /** The vehicle's dynamic data: attribute name to JSON value, each sent as {status: VALID, value}. */
    static final List<String[]> dynamic = new ArrayList<>();
    /** Feature name to enablement. */
    static final List<String[]> features = new ArrayList<>();
    /**
     * Each posted command, stored as its path, a space, then the request body.
     */
    static final List<String> commands = new ArrayList<>();
    /**
     * Raw JSON placed unquoted as staticVehicleData in the dashboard data answer, so it must
     * itself be valid JSON.
     */
    static String staticData = "{}";
    /**
     * Raw JSON placed unquoted as aggregatedVehicleData in the dynamic data answer.
     */
    static String aggregated = "{}";
    /**
     * Response code for every POST under the vehicle's path, e.g. 500 to make commands fail.
     */
    static int commandStatus = 200;

    /**
     * Set by start. base() and configuration() dereference it, so calling them before start throws
     * NullPointerException.
     */
    private static MockWebServer server;

    private StatusBackend() {
    }

    public static void start() throws IOException {
        server = new MockWebServer();
        // A dispatcher rather than queued responses lets any number of requests, in any order,
        // each get the answer for its path.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        // Publishes the server's root address, without its trailing slash, under
        // ServiceBase.PROPERTY.
        System.setProperty(ServiceBase.PROPERTY, base());
    }

    public static void stop() throws IOException {
        CoreTestSupport.settle(server);
        // Cleared so the next test class publishes the address of its own new server.
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }

    /** Clears what the last test set; the user is a German one (kilometres, comma decimals). */
    public static void reset() {
        // Locale.setDefault is JVM-wide and outlives a test, so it is set again on every reset.
        Locale.setDefault(Locale.GERMANY);
        dynamic.clear();
        features.clear();
        commands.clear();
        // Reset to empty JSON objects rather than empty strings, so the answers built from them
        // stay valid JSON.
        staticData = "{}";
        aggregated = "{}";
        commandStatus = 200;
    }

    static String base() {
        String url = server.url("/").toString();
        // The root URL ends in '/'. Cutting that character lets callers append paths such as
        // /dealerSearch without doubling the slash.
        return url.substring(0, url.length() - 1);
    }

    /** Sets an attribute; value is JSON ("42", "\"VEHICLE_CHARGING\"", "true"). */
    public static void attribute(String name, String value) {
        // Shorthand for an attribute with status VALID.
        attribute(name, "VALID", value);
    }

    public static void attribute(String name, String status, String value) {
        // The value is pasted in raw, so a string value needs its own quotes. A name added twice
        // is sent twice, giving duplicate keys in the JSON object in insertion order.
        dynamic.add(new String[]{name, "{\"status\":\"" + status + "\",\"value\":" + value + "}"});
    }

    public static void feature(String name, String enablement) {
        // Appended in order. The same list feeds both the feature enablement endpoint and the
        // dashboard data metadata.
        features.add(new String[]{name, enablement});
    }

    /** The signed-in state the dashboard leaves: the vehicle selected, its user state known. */
    public static AppPreferences selectVehicle() {
        // Reads the application's private appPreferences field by reflection, so the preferences
        // object the app itself uses is changed.
        AppPreferences preferences = injected(OscarApplication.getInstance(), OscarApplication.class, "appPreferences");
        preferences.saveCurrentVin(VIN);
        preferences.setUserState("MAIN_USER");
        return preferences;
    }

    /** Loads the user as the dashboard does before a status screen opens. */
    static CompositeUser loadUser(BaseOscarActivity activity) {
        CompositeDataStore store = injected(activity, BaseOscarActivity.class, "compositeDataStore");
        CompositeUser[] user = new CompositeUser[1];
        // The one-element array lets the lambda hand back the result. Errors are ignored, so a
        // failed load leaves waitFor to time out and this method to return null.
        store.loadUser().subscribe(u -> user[0] = u, e -> { });
        waitFor(() -> user[0] != null);
        return user[0];
    }

    /** Runs the main looper until the condition holds (the backends answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds with 10 ms sleeps, about five seconds. On timeout it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Runs main-thread tasks already posted, such as results handed over from the server's
            // threads.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle, so work posted just as the condition turned true, or at timeout, still
        // runs.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <T> T injected(Object holder, Class<?> declaring, String name) {
        try {
            // getDeclaredField finds only fields declared on that exact class, which is why
            // callers name the declaring class instead of relying on the holder's runtime class.
            Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            // Unchecked cast: a wrong T surfaces as a ClassCastException at the caller.
            return (T) field.get(holder);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a JSON array of objects with pair[0] under key and pair[1] under valueKey. Both
     * values are quoted but not escaped, e.g. [{"name":"REMOTE_STATUS","enablement":"ACTIVATED"}].
     */
    private static String list(List<String[]> pairs, String key, String valueKey) {
        StringBuilder json = new StringBuilder("[");
        for (String[] pair : pairs) {
            // A length above 1 means an entry already follows the opening bracket, so every entry
            // except the first is preceded by a comma.
            json.append(json.length() > 1 ? "," : "")
                    .append("{\"").append(key).append("\":\"").append(pair[0]).append("\",\"")
                    .append(valueKey).append("\":\"").append(pair[1]).append("\"}");
        }
        return json.append("]").toString();
    }

    /**
     * Builds a JSON object from the dynamic pairs. Each value is already the {status, value}
     * object that attribute made.
     */
    private static String dynamicData() {
        StringBuilder json = new StringBuilder("{");
        for (String[] pair : dynamic) {
            json.append(json.length() > 1 ? "," : "").append('"').append(pair[0]).append("\":").append(pair[1]);
        }
        return json.append("}").toString();
    }

    /**
     * Points every service and every URL at this server, so whatever the app calls comes back
     * here.
     */
    private static String configuration() {
        String b = base();
        return "{\"services\":{\"cgs\":\"" + b + "\",\"sas\":\"" + b + "\",\"ses\":\"" + b + "\",\"poi\":\"" + b
                + "\",\"fts\":\"" + b + "\",\"vhs\":\"" + b + "\",\"dvs\":\"" + b + "\",\"bff\":\"" + b
                + "\",\"usr\":\"" + b + "\",\"mas\":\"" + b + "\"},"
                + "\"urls\":{\"dealerSearchUrl\":\"" + b + "/dealerSearch\",\"zevDepartureTimeSettingsSpaUrl\":\"" + b
                + "/departureTime\",\"vhcServiceDashboardUrl\":\"" + b + "/serviceDashboard\",\"collisionAlarmUrl\":\"" + b
                + "/collisionAlarm\"},"
                + "\"pollingIntervals\":{\"vehicleStatus\":15000,\"commandStatus\":5000}}";
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static MockResponse answer(RecordedRequest request) {
        // Strips the query string so that only the path is matched.
        String path = request.getPath();
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // The exact certhashes path must be tested before the general configurations prefix, or it
        // would receive the configuration object.
        if (path.equals("/api/v1/configurations/certhashes")) {
            return json("[]");
        } else if (path.startsWith("/api/v1/configurations/")) {
            return json(configuration());
        } else if (path.equals("/api/v1/appdata/user")) {
            return json("{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex Driver\",\"accountCountryCode\":\"DE\"}");
        } else if (path.equals("/api/v1/appdata/featureenablements")) {
            return json(list(features, "name", "enablement"));
        } else if (path.equals("/api/v1/dashboarddata/" + VIN)) {
            return json("{\"staticVehicleData\":" + staticData + ",\"metaData\":{\"featureEnablements\":"
                    + list(features, "name", "enablement") + ",\"userVehicleState\":{\"userState\":\"MAIN_USER\"}}}");
        } else if (path.equals("/api/v1/vehicles/" + VIN + "/dynamic")) {
            return json("{\"dynamicVehicleData\":" + dynamicData() + ",\"aggregatedVehicleData\":" + aggregated + "}");
        } else if (path.startsWith("/api/v1/vehicles/" + VIN + "/") && "POST".equals(request.getMethod())) {
            // Recorded before answering, so a test sees the command even when commandStatus makes
            // it fail.
            commands.add(path + " " + request.getBody().readUtf8());
            return json("{}").setResponseCode(commandStatus);
        }
        // Anything else gets 404, including GET requests on other paths under the vehicle.
        return new MockResponse().setResponseCode(404);
    }
}
