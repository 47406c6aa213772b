/*
 * Tests the screen where a signed-in user adds an ordered vehicle by its order number and a name.
 * setUp points the configuration and the user and coms URLs at a DashTestBackend, re-initialises
 * the Retrofit client factory, queues the user and orders answers, and only then builds the
 * activity. fillIn() types both fields and clicks the date field. The first test sends an order
 * and follows what comes after: the POST body, the stored ordered vehicle, the start of the
 * drawer, the reloaded vehicle list and feature status, and no second drawer start when the user
 * loads again. The other tests cover refused order numbers and a screen that is recreated after
 * the form is filled in.
 */
package com.ixtatia.mm.android.productiontracker;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.features.FeatureStatusRepository;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.user.CompositeDataStore;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class AddOrderedVehicleActivityTest {

    private DashTestBackend backend;
    private AddOrderedVehicleActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        // The configuration's comsUrl points at the backend, so requests made from the
        // configuration reach it.
        backend.configuration("\"comsUrl\":\"" + backend.base() + "\"", "");
        // The user is signed in before any signed-in request is made.
        OnbBackend.signIn();
        // the device's id, which the signed-in requests send (hashed) as the device token
        Settings.Secure.putString(OscarApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
        CoreTestSupport.prefs().setSelectedCountry("DE"); // the configuration is loaded for it: no vehicle yet
        CoreTestSupport.prefs().setComsUrl(backend.base());
        CoreTestSupport.prefs().setUsrService(backend.base());
        // Runs after the URL preferences are stored, so the factory is initialised with them in
        // place.
        DashTestBackend.retrofitClientFactory().init(null);
        backend.on("GET /api/v1/user", "{\"ciamId\":\"ciam-1\",\"accountCountryCode\":\"DE\"}");
        // The first order entry has an empty infoText and the second holds the hint; the first
        // test waits for that hint in the description.
        backend.on("GET /orders", "{\"orderContent\":[{\"linkOrderVehiclePage\":{\"infoText\":\"\"}},"
                + "{\"linkOrderVehiclePage\":{\"infoText\":\"The order number is on your order confirmation.\"}}]}");
        backend.on("GET /api/v1/appdata/user", "{\"ciamId\":\"ciam-1\",\"formattedName\":\"Alex\"}");
        // Built last, after every answer it may ask for at start is queued.
        activity = Robolectric.buildActivity(AddOrderedVehicleActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private void fillIn(String orderNumber) {
        ((EditText) activity.findViewById(R.id.add_ordered_vehicle_ordernumber)).setText(orderNumber);
        ((EditText) activity.findViewById(R.id.add_ordered_vehicle_ordername)).setText("My estate");
        // Each click turns off the shared click switch, so it is turned on before the date field
        // is clicked.
        CoreTestSupport.allowClicks();
        activity.findViewById(R.id.add_ordered_vehicle_orderdate).performClick();
    }

    @Test
    public void anOrderNumberConnectsTheOrderedVehicleAndReturnsToTheDrawer() {
        TextView description = activity.findViewById(R.id.add_ordered_vehicle_description);
        await(() -> "The order number is on your order confirmation.".contentEquals(description.getText()));
        // An empty answer to the order POST counts as success here.
        backend.on("POST /api/v1/user/orders", "");
        backend.on("GET /api/v1/appdata/vehicles", "[]");
        GatewayRepository gateway = CoreTestSupport.provided("gatewayRepositoryProvider");
        // Before the order the vehicle list is empty, which sets the baseline for the list loaded
        // after it.
        assertTrue(gateway.getCompactVehicles().toBlocking().first().isEmpty());
        String features = "GET /api/v1/features/" + DashTestBackend.VIN;
        backend.on(features, "{\"userState\":\"USER_INTEREST\",\"categories\":[]}");
        FeatureStatusRepository featureStatus = CoreTestSupport.provided("featureStatusRepositoryProvider");
        // USER_INTEREST with no categories maps to STATE_2; it becomes STATE_43 below once the
        // production tracker is enabled.
        assertEquals(UserGroup.STATE_2, featureStatus.getFeatureStatus(DashTestBackend.VIN).toBlocking().first().getUserGroupForUserState());
        View confirm = activity.findViewById(R.id.toolbar_leafpage_confirm_button);
        fillIn("123456789");
        // Nine digits leave the confirm button unclickable and ten make it clickable.
        assertFalse(confirm.isClickable());
        fillIn("1234567890");
        assertTrue(confirm.isClickable());

        CoreTestSupport.allowClicks();
        confirm.performClick();
        await(activity::isFinishing);
        // The body of the first POST is read, which is the order just sent.
        String sent = backend.requests.stream().filter(r -> "POST".equals(r.getMethod())).findFirst().get().getBody().readUtf8();
        // orderNumber appears without quotes, so it is sent as a JSON number, and the name is sent
        // as typed.
        assertTrue(sent, sent.contains("\"orderNumber\":1234567890") && sent.contains("\"name\":\"My estate\""));
        // The stored value is "ORDEREDVEHICLE" followed by the name: "ORDEREDVEHICLE" + "My
        // estate".
        assertEquals("ORDEREDVEHICLEMy estate", CoreTestSupport.prefs().getOrderedVehicle());
        assertEquals(DrawerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the drawer's vehicle list is loaded anew, with the linked vehicle
        backend.on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"ORDEREDVEHICLE1234567890\"}]");
        // The linked vehicle's FIN is "ORDEREDVEHICLE" followed by the order number,
        // "ORDEREDVEHICLE" + "1234567890".
        assertEquals("ORDEREDVEHICLE1234567890", gateway.getCompactVehicles().toBlocking().first().get(0).getFin());
        // and the feature status, which now brings the production tracker
        backend.on(features, "{\"userState\":\"USER_INTEREST\",\"categories\":[{\"name\":\"INSPIRE_ME\",\"features\":"
                + "[{\"name\":\"PRODUCTION_TRACKER\",\"state\":\"ENABLED\"}]}]}");
        // The same user state plus PRODUCTION_TRACKER ENABLED under INSPIRE_ME maps to STATE_43.
        assertEquals(UserGroup.STATE_43, featureStatus.getFeatureStatus(DashTestBackend.VIN).toBlocking().first().getUserGroupForUserState());

        // the drawer loads the user again: the order isn't reported (nor the drawer started) twice
        CompositeDataStore store = CoreTestSupport.provided("compositeDataStoreProvider");
        AtomicInteger published = new AtomicInteger();
        store.observeCompositeUser().subscribe(user -> published.incrementAndGet());
        store.loadUser();
        // Waits until the subscriber has seen the user twice, so the reload has been delivered.
        await(() -> published.get() == 2);
        // Idling the main looper runs anything the reload posted, so a second drawer start would
        // show up before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedOrderNumberIsExplainedAndCanBeSentAgain() {
        // An ALREADY_BOUND error gets the app's own localised text instead of the server message.
        backend.on("POST /api/v1/user/orders", new MockResponse().setResponseCode(400)
                .setHeader("Content-Type", "application/json").setBody("{\"code\":\"ALREADY_BOUND\",\"message\":\"bound\"}"));
        fillIn("1234567890");
        View confirm = activity.findViewById(R.id.toolbar_leafpage_confirm_button);
        TextView warning = activity.findViewById(R.id.add_ordered_vehicle_warning);

        CoreTestSupport.allowClicks();
        confirm.performClick();
        await(() -> activity.getString(R.string.Add_OrderedVehicle_Error_Already_Bound).contentEquals(warning.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_ordered_vehicle_form_warning).getVisibility());
        // After a refusal the confirm button stays clickable, so the same order can be sent again.
        assertTrue(confirm.isClickable());

        // An unknown code falls back to the server's message, shown as it came.
        backend.on("POST /api/v1/user/orders", new MockResponse().setResponseCode(400)
                .setHeader("Content-Type", "application/json").setBody("{\"code\":\"SOMETHING_NEW\",\"message\":\"Try again tomorrow\"}"));
        CoreTestSupport.allowClicks();
        confirm.performClick();
        await(() -> "Try again tomorrow".contentEquals(warning.getText()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOrderFilledInBeforeTheScreenTurnsIsStillSent() {
        backend.on("POST /api/v1/user/orders", new MockResponse().setResponseCode(400)
                .setHeader("Content-Type", "application/json").setBody("{\"code\":\"ALREADY_BOUND\",\"message\":\"bound\"}"));
        // A controller is kept here so that the activity can be recreated.
        ActivityController<AddOrderedVehicleActivity> controller = Robolectric.buildActivity(AddOrderedVehicleActivity.class).setup();
        activity = controller.get();
        fillIn("1234567890");
        // recreate() destroys the filled-in activity and builds a new one, and the fields and the
        // confirm button are read from the new one.
        activity = controller.recreate().get();

        CoreTestSupport.allowClicks();
        activity.findViewById(R.id.toolbar_leafpage_confirm_button).performClick();
        // A POST reaching the backend shows the order typed before recreation is still sent; the
        // queued refusal keeps the screen from moving on.
        await(() -> backend.requests.stream().anyMatch(r -> "POST".equals(r.getMethod())));
    }
}
