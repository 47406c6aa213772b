/*
 * Tests CommuteAlertsActivity under Robolectric against one MockWebServer shared by the whole
 * class, which stands in for the configuration, POI and settings services. The dispatcher answers
 * by path. The configuration answer points the settings and POI services back at this same server,
 * and POI requests get whatever the static pois string holds. A settings GET returns a fixed
 * Monday alert at 08:30, and the body of any other settings request is recorded in saved. setUp
 * resets saved and pois before each test and writes the server address, user and vehicle into the
 * app preferences, so a test reads saved to see what the screen sent.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.ServiceBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Commute alerts are switched on for the loaded days and saved to the settings service. */
@RunWith(RobolectricTestRunner.class)
public class CommuteAlertsActivityTest {

    /**
     * POI entries in the service's JSON shape; whether WORK is in pois decides whether the screen
     * gets a work address.
     */
    private static final String HOME = "{\"id\":\"H1\",\"name\":\"Home Street 1\",\"type\":\"HOME\",\"latitude\":48.2,\"longitude\":9.3,"
            + "\"address\":{\"streetName\":\"Home Street\",\"city\":\"Springfield\"}}";
    private static final String WORK = "{\"id\":\"W1\",\"name\":\"Office Road 2\",\"type\":\"WORK\",\"latitude\":48.3,\"longitude\":9.4,"
            + "\"address\":{\"streetName\":\"Office Road\",\"city\":\"Springfield\"}}";

    /**
     * Static because it must be running, and its address published, before the app starts and
     * reads ServiceBase.PROPERTY; it is started once in startServer and shut down once in
     * stopServer.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Bodies of every non-GET settings request, in arrival order; static so the dispatcher in the
     * static startServer can reach it, and cleared in setUp so each test sees only its own saves.
     */
    private static final List<String> saved = new ArrayList<>();
    /**
     * The body served for /api/v1/pois; setUp sets home and work, and a test may replace it before
     * open() to change what the screen loads.
     */
    private static String pois;

    /** Started before the app, which reads the configuration service's address at its start. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Order of the checks matters: the certhashes path also starts with the configurations
        // prefix, so it must be tested first or it would get the configuration body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String base = server.url("/").toString().replaceAll("/$", "");
                if (path.equals("/api/v1/configurations/certhashes")) {
                    return new MockResponse().setBody("[]");
                } else if (path.startsWith("/api/v1/configurations/")) {
                    // the configuration service names the settings and POI services
                    return new MockResponse().setBody("{\"urls\":{},\"services\":{\"ses\":\"" + base + "\",\"poi\":\"" + base + "\"}}");
                } else if (path.equals("/api/v1/pois")) {
                    return new MockResponse().setBody(pois);
                } else if (path.startsWith("/api/v1/settings/users/devices/") && request.getMethod().equals("GET")) {
                    // notifyOnTraffic false and Monday alone, so a save carrying true and FRIDAY
                    // can only come from changes made on the screen.
                    return new MockResponse().setBody("{\"notifyOnTraffic\":false,"
                            + "\"commuteAlert\":{\"arrivalTime\":\"08:30\",\"notificationDays\":[\"MONDAY\"]}}");
                } else if (path.startsWith("/api/v1/settings/users/devices/")) {
                    // Any other method on the settings path is taken as a save: its body is kept
                    // and an empty 200 answer returned.
                    saved.add(request.getBody().readUtf8());
                    return new MockResponse();
                }
                // Paths not listed get 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // start() binds the port that url() then reports, so the property can only be set after
        // it.
        server.start();
        System.setProperty(ServiceBase.PROPERTY, server.url("").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared so test classes run later in the same JVM do not reach a server that is already
        // shut down.
        System.clearProperty(ServiceBase.PROPERTY);
        server.shutdown();
    }

    @Before
    public void setUp() {
        saved.clear();
        // Home and work are both present by default; alertsWithoutAWorkAddressAreNotSaved drops
        // work.
        pois = "[" + HOME + "," + WORK + "]";
        MapTestSupport.prefs().setPoiUrl(server.url("/").toString());
        MapTestSupport.prefs().setSesUrl(server.url("/").toString());
        MapTestSupport.prefs().setUserId("U1");
        // the vehicle whose configuration names the services
        MapTestSupport.prefs().setSelectedVin("VIN1");
    }

    /** Opened as the map and the notification settings open it; waits for the loaded settings. */
    private CommuteAlertsActivity open() {
        // A plain activity serves as the caller; the Intent that start() asks it to launch is
        // taken from its shadow and used to build the real screen, so the screen gets the extras
        // the app gives it.
        Activity caller = Robolectric.setupActivity(Activity.class);
        CommuteAlertsActivity.start(caller);
        CommuteAlertsActivity activity = Robolectric.buildActivity(CommuteAlertsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Monday is ticked only once the settings GET has been applied, so this waits for loading
        // to land.
        MapTestSupport.await(() -> activity.week.monday.isChecked());
        return activity;
    }

    @Test
    public void alertsAreSwitchedOnAndSaved() throws Exception {
        CommuteAlertsActivity activity = open();
        // The work address comes from the POI list, which may arrive after the settings, so it
        // gets its own wait.
        MapTestSupport.await(() -> activity.workAddress.hasLocation());

        activity.commuteAlertsItem.getToggleButton().setChecked(true);
        activity.week.friday.setChecked(true);
        activity.toolbarConfirm.performClick();

        // Finishing is the sign the save went through; saved.get(0) is then the first body sent.
        MapTestSupport.await(activity::isFinishing);
        JSONObject settings = new JSONObject(saved.get(0));
        // The loaded value was false, so true here comes from switching the alerts toggle on.
        assertTrue(settings.getBoolean("notifyOnTraffic"));
        JSONObject commute = settings.getJSONObject("commuteAlert");
        assertEquals("08:30", commute.getString("arrivalTime"));
        String days = commute.getJSONArray("notificationDays").toString();
        // Monday kept from the loaded settings, Friday added, Tuesday never chosen; the array text
        // is also the failure message.
        assertTrue(days, days.contains("MONDAY") && days.contains("FRIDAY") && !days.contains("TUESDAY"));
    }

    /** A locale whose week starts on Sunday shows its day row (the layout starts with that row gone). */
    @Test
    public void theDaysAreShownWhenTheWeekStartsOnSunday() throws Exception {
        // The default locale is saved and restored in finally so later tests are not left with the
        // US locale.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.US);
        try {
            CommuteAlertsActivity activity = open();
            assertTrue(activity.week.sunday.isShown());
            assertTrue(activity.week.saturday.isShown());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void alertsWithoutAWorkAddressAreNotSaved() throws Exception {
        // Only home is offered, so the setup lacks a work address.
        pois = "[" + HOME + "]";
        CommuteAlertsActivity activity = open();

        activity.commuteAlertsItem.getToggleButton().setChecked(true);
        activity.toolbarConfirm.performClick();
        // Confirming with alerts on but no work address must show the setup-incomplete dialog
        // rather than save.
        assertEquals(activity.getString(R.string.CommuteAlerts_SetupIncompleteDialog_Title_Android),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // no day chosen: nothing is sent even when the alerts are switched off
        activity.week.monday.setChecked(false);
        activity.commuteAlertsItem.getToggleButton().setChecked(false);
        activity.toolbarConfirm.performClick();
        // Runs a second of main-looper time so any save the click queued would have reached the
        // server before saved is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(saved.isEmpty());
        // The screen stays open after the refused confirm.
        assertTrue(!activity.isFinishing());
    }
}
