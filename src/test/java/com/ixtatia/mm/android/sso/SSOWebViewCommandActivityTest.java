/*
 * Tests that a command called back from the departure-time web page is sent to the vehicle exactly
 * once. setUp registers a vehicle, loads the user and signs in. The test then loads the vehicle's
 * static data as the charging screens would, opens the page, and takes the command id from the
 * loaded address. It feeds the page's callback URL straight into the web view client and expects
 * one POST carrying that id. That POST count must stay at one after a status poll has followed.
 */
package com.ixtatia.mm.android.sso;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.user.CompositeDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SSOWebViewCommandActivityTest {

    /**
     * The vehicle endpoint that receives departure-time commands.
     */
    private static final String DEPARTURE = "/api/v1/vehicles/" + VIN + "/precond/configure/spa";

    private DashTestBackend backend;
    private ActivityController<SSOWebViewCommandActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        // Shortens the polling interval, so the status GET awaited at the end arrives quickly.
        DashTestBackend.fastPolling();
        backend.vehicle("MAIN_USER", "", "{}");
        // Loads the user into the shared data store, so a selected vehicle becomes available.
        CoreTestSupport.<CompositeDataStore>provided("compositeDataStoreProvider").loadUser();
        OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        // The controller stays null if a test never opened the page; otherwise the activity is
        // taken down before the backend closes.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    /** The departure-time settings page, opened as the charging screens open it. */
    private SSOWebViewCommandActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen with the VIN, the page address, and a no-data string as the title
        // resource.
        SSOWebViewCommandActivity.start(caller, VIN, backend.base() + "/spa/departure?theme=native", 0, R.string.Global_NoData);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The controller is kept so tearDown can pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(SSOWebViewCommandActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void aCommandThePageCallsBackWithIsSentToTheVehicleOnce() {
        backend.on("POST " + DEPARTURE, "{\"status\":\"PENDING\"}");
        // the charging screen that opens the page has shown the vehicle and its static data
        CompositeDataStore store = CoreTestSupport.provided("compositeDataStoreProvider");
        await(() -> store.getSelectedVehicle() != null);
        // A one-element array lets the lambdas below store a result from inside the subscription.
        Object[] shown = {null};
        CoreTestSupport.<GatewayRepository>provided("gatewayRepositoryProvider").getStaticVehicleData(VIN).first()
                .subscribe(data -> shown[0] = data, error -> shown[0] = error);
        await(() -> shown[0] != null);
        assertEquals(StaticVehicleData.class, shown[0].getClass());
        SSOWebViewCommandActivity activity = open();
        WebView web = activity.findViewById(R.id.ssowebview);
        // Drops everything up to and including "vvacommandguid=", leaving the id that was appended
        // to the loaded address.
        String requestId = shadowOf(web).getLastLoadedUrl().replaceAll(".*vvacommandguid=", "");

        // Calls the client as the web view would when the page navigates to its callback URL.
        activity.webViewClient.shouldOverrideUrlLoading(web, "spa-callback://command/departure_time/DepartureTimeSave");

        await(() -> backend.count("POST " + DEPARTURE) == 1);
        // The command carries the page's guid as its requestId header.
        assertEquals(requestId, backend.last("POST " + DEPARTURE).getHeader("requestId"));
        // Once the status endpoint has been polled at least once, the count below shows that
        // polling did not resend the command.
        await(() -> backend.count("GET /api/v1/vehicles/" + VIN + "/precond/configure") >= 1);
        assertEquals(1, backend.count("POST " + DEPARTURE));
    }
}
