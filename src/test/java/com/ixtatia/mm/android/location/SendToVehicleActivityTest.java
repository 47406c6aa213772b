/*
 * Drives SendToVehicleActivity with a geo: VIEW intent, GeocoderShadow resolving the coordinates
 * to a known address and one MockWebServer standing in for both the BFF service and the vehicle
 * service. The dispatcher answers by path: empty feature enablements, a vehicle list holding VIN1,
 * an ACTIVE send-to-car status for VIN1, and an empty object for the POI post, with 404 for
 * anything else. The test waits for the confirmation dialog, checks the shown address, presses
 * choose and waits for the activity to finish. It then finds the POI request and checks its body
 * and the recently sent addresses.
 */
package com.ixtatia.mm.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixtatia.mm.android.R;


import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An address shared from another app is sent to the user's vehicle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class SendToVehicleActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Answering by path frees the test from how many lookups the activity makes and in which
        // order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // startsWith lets these lookups match with query strings attached, while the POI
                // post must match its path exactly.
                if (path.startsWith("/api/v1/appdata/featureenablements")) {
                    return new MockResponse().setBody("[]");
                } else if (path.startsWith("/api/v1/appdata/vehicles")) {
                    return new MockResponse().setBody("[{\"fin\":\"VIN1\",\"vehicleTitle\":\"My car\",\"licensePlate\":\"S-AB 1\"}]");
                } else if (path.startsWith("/api/v1/vehicledata/enablements")) {
                    return new MockResponse().setBody("{\"sendToCarStatusList\":[{\"vin\":\"VIN1\",\"status\":\"ACTIVE\"}]}");
                } else if (path.equals("/api/v1/vehicles/VIN1/poi")) {
                    return new MockResponse().setBody("{}");
                }
                // Any path not listed gets a 404 response instead of a body.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        MapTestSupport.prefs().setBffService(server.url("/").toString());
        MapTestSupport.prefs().setVhsUrl(server.url("/").toString());
        // VIN1 is the only vehicle the list returns and the only one whose POI path the dispatcher
        // answers.
        MapTestSupport.prefs().setSelectedVin("VIN1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sharedGeoLinkIsSentToTheVehicle() throws Exception {
        // Registers the address for 48.1, 9.2 so the geo link resolves to "Main Street 5", the
        // text expected both in the dialog and as the POI name.
        GeocoderShadow.know(GeocoderShadow.address("Main Street 5", 48.1, 9.2));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:48.1,9.2"));

        ActivityController<SendToVehicleActivity> controller = Robolectric.buildActivity(SendToVehicleActivity.class, intent).setup();
        // Waits until a dialog exists before reading it.
        MapTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Main Street 5", ((TextView) dialog.findViewById(R.id.address_text_view)).getText().toString());
        dialog.findViewById(R.id.choose_button).performClick();
        // Waiting for finishing gives the activity time to send before the server's requests are
        // read.
        MapTestSupport.await(() -> controller.get().isFinishing());

        RecordedRequest sent;
        // takeRequest returns requests in arrival order and blocks until one arrives, so this
        // skips the lookups up to the POI post and would block if that post never came.
        do {
            sent = server.takeRequest();
        } while (!sent.getPath().equals("/api/v1/vehicles/VIN1/poi"));
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("Main Street 5", body.getString("name"));
        // The first recent entry must be the address just sent.
        assertEquals("Main Street 5", MapTestSupport.location(RecentlySentAddresses.class).getRecentLocations().get(0).getName());
    }
}
