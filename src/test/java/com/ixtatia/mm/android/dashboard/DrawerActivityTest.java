/*
 * Starts the full DrawerActivity against DashTestBackend and checks which dashboard fragment lands
 * in content_frame for each user state and feature set. It also covers drawer navigation,
 * switching vehicles, pull-to-refresh, the notification prompt and the intents the screens start.
 * Each test registers its backend answers before start(), because the activity requests them while
 * it is being set up, and then uses await to poll for the asynchronous results. The controller is
 * kept in a field so tearDown can run the activity down before the backend closes.
 */
package com.ixtatia.mm.android.dashboard;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.assist.AssistanceFragment;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.products.ProductsFragment;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.status.StatusListActivity;
import com.ixtatia.mm.android.status.statusitems.DashboardSeeAllStatus;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.view.LoadingSpinnerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    private DashTestBackend backend;
    /**
     * This stays null in the test that launches through the static DrawerActivity.start instead of
     * start(), which is why tearDown checks it.
     */
    private ActivityController<DrawerActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    private DrawerActivity start() {
        // setup() drives the activity through create, start and resume before returning.
        controller = Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        return controller.get();
    }

    private Fragment content(DrawerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static final String VIN2 = "WDD2052041A000002";

    /**
     * Returns null while the current fragment has not inflated the view, so await conditions can
     * poll it without failing early.
     */
    private static String text(DrawerActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private void click(DrawerActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets posted work, such as fragment transactions started by the
        // click, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notNowOnTheNotificationPromptSavesTheUsersSettingsUnderTheUserId() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        DashTestBackend.prefs().setUserId("ciam-1");
        // The user id keys the settings endpoints registered below, so the prompt's answer goes to
        // /devices/ciam-1.
        DashTestBackend.prefs().setOnboardingDone(false); // the notification prompt not answered yet
        backend.on("GET /api/v1/settings/users/devices/ciam-1", "{\"notifyOnNewsfeed\":true,\"vehicleSettings\":[]}");
        backend.on("PUT /api/v1/settings/users/devices/ciam-1", new MockResponse().setResponseCode(204));
        start();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the prompt's "not now" answer.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> backend.count("PUT /api/v1/settings/users/devices/ciam-1") == 1);
        // No settings are requested under the VIN: only the user-id address may be used.
        assertEquals(0, backend.count("GET /api/v1/settings/users/devices/" + VIN));
        // The stored settings carry notifyOnNewsfeed false, although the GET answered true.
        assertTrue(backend.last("PUT /api/v1/settings/").getBody().readUtf8().contains("\"notifyOnNewsfeed\":false"));
    }

    @Test
    public void mainUserSeesTheState4DashboardOfTheSelectedVehicle() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"),
                "{\"mobilityEnabled\":true,\"productsEnabled\":true,\"newsEnabled\":true}");
        DrawerActivity activity = start();

        await(() -> content(activity) instanceof DashboardFragmentState4);
        // The plate comes from the standard dashboard answer that backend.vehicle registers for
        // VIN.
        await(() -> "B-XY 1234".equals(text(activity, R.id.license)));
    }

    /** The dashboard data that failed to load are asked for afresh by the next pull, which draws the answer. */
    @Test
    public void aPullAfterAFailedLoadDrawsTheDashboardFromTheNewAnswer() throws Exception {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        backend.on("GET /api/v1/dashboarddata/" + VIN, new MockResponse().setResponseCode(500));
        DrawerActivity activity = start();
        // Waits for both the state-4 fragment and at least one dashboard-data request, so the
        // failure has been served before the plate is checked.
        await(() -> content(activity) instanceof DashboardFragmentState4 && backend.count("GET /api/v1/dashboarddata/") > 0);
        CoreTestSupport.settle(backend.server);
        assertNotEquals("B-XY 1234", text(activity, R.id.license));

        // Registering the vehicle again puts the normal dashboard answer back in place of the 500,
        // and the pull below receives it.
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        // Reads SwipeRefreshLayout's private mListener field to fire the refresh as a pull would,
        // without simulating a touch gesture.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(activity.findViewById(R.id.pull_to_refresh_container))).onRefresh();
        await(() -> "B-XY 1234".equals(text(activity, R.id.license)));
    }

    @Test
    public void pickingAnotherVehicleInTheDrawerSwitchesTheDashboardToIt() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{\"mobilityEnabled\":true}");
        // Two vehicles are listed. VIN is the selected one, so the drawer list offers only VIN2
        // plus its footer.
        backend.on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"" + VIN + "\",\"vehicleTitle\":\"Estate\",\"licensePlate\":\"B-XY 1\",\"type\":\"STANDARD\"},"
                + "{\"fin\":\"" + VIN2 + "\",\"vehicleTitle\":\"Coupe\",\"licensePlate\":\"B-CO 2\",\"type\":\"STANDARD\"}]");
        backend.on("GET /api/v1/dashboarddata/" + VIN2, "{\"staticVehicleData\":{\"vin\":\"" + VIN2 + "\",\"model\":\"Coupe 300\",\"licensePlate\":\"B-CO 2\"},"
                + "\"metaData\":{\"appSections\":{},\"featureEnablements\":[],\"userVehicleState\":{\"userState\":\"MAIN_USER\"}}}");
        backend.on("GET /api/v1/features/" + VIN2, "{\"userState\":\"MAIN_USER\",\"categories\":[]}");
        backend.on("GET /api/v1/vehicles/" + VIN2 + "/dynamic", "{\"dynamicVehicleData\":{},\"aggregatedVehicleData\":{}}");
        DrawerActivity activity = start();
        ListView list = activity.findViewById(R.id.vehicle_list);
        await(() -> list.getAdapter().getCount() == 2); // the other vehicle and the add-vehicle footer
        await(() -> "B-XY 1234".equals(text(activity, R.id.license)));

        // Builds the row for position 0 directly from the adapter, which is the non-selected
        // Coupe.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Coupe", ((TextView) row.findViewById(R.id.vehicle_list_item_title)).getText().toString());
        row.performClick();
        // the list now offers the vehicle that was selected before
        assertEquals(VIN, ((CompactVehicle) list.getAdapter().getItem(0)).getFin());

        await(() -> "Coupe".contentEquals(((TextView) activity.findViewById(R.id.drawer_vehicle_title)).getText()));
        // The switch must store VIN2 as the selected VIN and fetch VIN2's features before its own
        // plate, B-CO 2, is drawn.
        await(() -> VIN2.equals(DashTestBackend.prefs().getSelectedVin()) && backend.count("GET /api/v1/features/" + VIN2) > 0);
        await(() -> "B-CO 2".equals(text(activity, R.id.license)));
    }

    @Test
    public void theVehicleListOpensWithItsVehiclesAfterAnotherPageWasVisited() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        backend.on("GET /api/v1/appdata/vehicles", "[{\"fin\":\"" + VIN + "\",\"vehicleTitle\":\"Estate\",\"licensePlate\":\"B-XY 1\",\"type\":\"STANDARD\"},"
                + "{\"fin\":\"" + VIN2 + "\",\"vehicleTitle\":\"Coupe\",\"licensePlate\":\"B-CO 2\",\"type\":\"STANDARD\"}]");
        DrawerActivity activity = start();
        ListView list = activity.findViewById(R.id.vehicle_list);
        await(() -> list.getAdapter().getCount() == 2);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so no slide has to be waited out.
        drawer.openDrawer(GravityCompat.START, false);

        // the page closes the drawer (its slide played at once), which collapses the list
        click(activity, R.id.menu_item_assistance);
        drawer.closeDrawer(GravityCompat.START, false);
        // Idling for a second lets the delayed drawer and list work run before the drawer is
        // reopened and the list toggled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.openDrawer(GravityCompat.START, false);
        click(activity, R.id.show_vehicle_list_toggle);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The list must show again and the drawer must still be open after the toggle.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerMenuShowsTheEnabledSectionsAndBackReturnsToTheDashboard() {
        // With mobility and news off and products on, the location and discover items are hidden
        // while products stays visible.
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"),
                "{\"mobilityEnabled\":false,\"productsEnabled\":true,\"newsEnabled\":false}");
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentState4);
        await(() -> activity.findViewById(R.id.menu_item_location).getVisibility() == View.GONE
                && activity.findViewById(R.id.menu_item_discover).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_item_products).getVisibility());

        click(activity, R.id.menu_item_products);
        assertTrue(content(activity) instanceof ProductsFragment);
        assertTrue(activity.findViewById(R.id.menu_item_products).isSelected());
        // a late group update from the presenter leaves the open section alone
        activity.showUserGroupState(UserGroup.STATE_2, false, false);
        assertTrue(content(activity) instanceof ProductsFragment);
        click(activity, R.id.menu_item_assistance);
        assertTrue(content(activity) instanceof AssistanceFragment);
        assertTrue(activity.findViewById(R.id.menu_item_assistance).isSelected());

        // Back from a section returns to the state-4 dashboard and reselects the dashboard menu
        // item.
        activity.onBackPressed();
        await(() -> content(activity) instanceof DashboardFragmentState4);
        assertTrue(activity.findViewById(R.id.menu_item_dashboard).isSelected());
    }

    @Test
    public void userWithoutVehicleSeesTheWelcomeDashboardAndCanExploreProducts() {
        // USER_INTEREST with no enablements leads to the state-2 welcome dashboard, where the
        // vehicle list toggle is hidden.
        backend.vehicle("USER_INTEREST", "", "{\"mobilityEnabled\":true,\"productsEnabled\":true,\"newsEnabled\":true}");
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentState2);
        await(() -> activity.findViewById(R.id.ll_products).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.show_vehicle_list_toggle).getVisibility());

        click(activity, R.id.btn_dash2_explore_products);
        assertTrue(content(activity) instanceof ProductsFragment);
    }

    @Test
    public void legacyVehicleDashboardOpensTheVehicleData() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        // The dashboard data carries a colour, which the detail screen shows below.
        backend.on("GET /api/v1/dashboarddata/" + VIN, "{\"staticVehicleData\":{\"vin\":\"" + VIN + "\",\"licensePlate\":\"B-XY 1234\",\"color\":\"Obsidian black\"}}");
        // a vehicle without connected services: its remote status is invisible
        backend.on("GET /api/v1/features/" + VIN, "{\"userState\":\"MAIN_USER\",\"categories\":[{\"name\":\"GENERAL\",\"features\":"
                + "[{\"name\":\"REMOTE_STATUS\",\"state\":\"DISABLED\",\"phenotype\":\"INVISIBLE\"}]}]}");
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentState3);

        click(activity, R.id.dashboard_state3_vehicle_data);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(State3VehicleDetailDataActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is rebuilt into the detail activity, whose items fill asynchronously,
        // hence the await. The first item-data view found must hold the colour.
        State3VehicleDetailDataActivity details = Robolectric.buildActivity(State3VehicleDetailDataActivity.class, next).setup().get();
        await(() -> details.findViewById(R.id.state3_vehicledata_item_data) != null);
        assertEquals("Obsidian black", ((TextView) details.findViewById(R.id.state3_vehicledata_item_data)).getText().toString());
    }

    @Test
    public void userWithoutVehiclesSeesTheWelcomeDashboardWithoutAskingForFeatures() {
        backend.vehicle("USER_INTEREST", "", "{\"productsEnabled\":true}");
        backend.on("GET /api/v1/appdata/vehicles", "[]");
        // With no selected VIN and an empty vehicle list, the welcome dashboard must appear
        // without any features request at all.
        DashTestBackend.prefs().setSelectedVin(null);
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentState2);
        assertEquals(0, backend.count("GET /api/v1/features/"));
    }

    @Test
    public void anOrderedVehicleShowsItsProductionTracker() {
        String ordered = "ORDEREDVEHICLE1234567890";
        backend.vehicle("USER_INTEREST", "", "{}");
        // The features for the ordered VIN enable PRODUCTION_TRACKER for a USER_INTEREST user,
        // which selects the production tracker fragment.
        backend.on("GET /api/v1/features/" + ordered, "{\"userState\":\"USER_INTEREST\",\"categories\":[{\"name\":\"INSPIRE_ME\",\"features\":"
                + "[{\"name\":\"PRODUCTION_TRACKER\",\"state\":\"ENABLED\"}]}]}");
        DashTestBackend.prefs().setSelectedVin(ordered);
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentProductionTracker);
    }

    /** The state-4 tile row: drawn with its scroll bar, a tile that opens the whole status list, the service tile for the VIN. */
    @Test
    public void dashboardTilesDrawAndOpenTheStatusListAndTheVehiclesServiceDashboard() {
        // Both enablements are joined with a comma into one list for the vehicle.
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED") + "," + enablement("VEHICLE_SERVICE_DASHBOARD", "ACTIVATED"), "{}");
        backend.configuration("\"vhcServiceDashboardUrl\":\"https://service.example/dashboard\"", "");
        // The fuel range and low-battery values give the status row enough tiles that more than
        // three are awaited.
        backend.on("GET /api/v1/vehicles/" + VIN + "/dynamic", "{\"dynamicVehicleData\":{\"fuelRangeKm\":{\"status\":\"VALID\",\"value\":400},"
                + "\"warningLowBattery\":{\"status\":\"VALID\",\"value\":false}},\"aggregatedVehicleData\":{}}");
        DrawerActivity activity = start();
        await(() -> activity.findViewById(R.id.dashboard_vehicle_status_area) != null
                && ((RecyclerView) activity.findViewById(R.id.dashboard_vehicle_status_area)).getAdapter().getItemCount() > 3);
        View root = activity.getWindow().getDecorView();
        // Draws the whole window into a bitmap of its own size, running the tiles' drawing
        // including the row's scroll bar.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));

        RecyclerView row = activity.findViewById(R.id.dashboard_vehicle_status_area);
        // An unchecked cast reaches the adapter's item list so the tiles can be clicked through
        // their own listeners, which are called with a null view.
        List<StatusItem> tiles = ((BaseRecyclerListAdapter<StatusItem, ?>) row.getAdapter()).getItems();
        StatusItem last = tiles.get(tiles.size() - 1);
        assertTrue(last instanceof DashboardSeeAllStatus);
        last.getClickListener(activity).onClick(null);
        assertEquals(StatusListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        for (StatusItem tile : tiles) {
            if (tile instanceof NextServiceStatus) {
                tile.getClickListener(activity).onClick(null);
            }
        }
        // The service tile opens the configured service address with currentVehicleId=VIN appended
        // as a query parameter.
        assertEquals("https://service.example/dashboard?currentVehicleId=" + VIN, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void termsToAcceptShowTheActivationDashboardWhoseWebPageReloadsTheFeatures() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        backend.on("GET /api/v1/features/" + VIN, "{\"userState\":\"MAIN_USER\",\"categories\":[{\"name\":\"GENERAL\",\"features\":"
                + "[{\"name\":\"DISPLAY_SERVICEAGREEMENTS_PROMPT\",\"state\":\"ENABLED\"}]}]}");
        DrawerActivity activity = start();
        await(() -> content(activity) instanceof DashboardFragmentState42);
        await(() -> DashTestBackend.prefs().getCarRegistrationUrl() != null); // stored from the configuration

        click(activity, R.id.button_connect);
        ShadowActivity.IntentForResult web = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SSOWebViewActivity.class.getName(), web.intent.getComponent().getClassName());
        // The web page is started for a result with request code 4711, and its address must
        // contain assign.example.
        assertEquals(4711, web.requestCode);
        assertTrue(web.intent.toUri(0).contains("assign.example"));

        // Counts the features requests so far, so that only a new one after the result satisfies
        // the wait below.
        long before = backend.count("GET /api/v1/features/" + VIN);
        // The result is delivered while the activity is stopped, as when returning from the web
        // page. The spinner must already be visible, and the features are requested again once the
        // activity is restarted and resumed.
        controller.pause().stop();
        shadowOf(activity).receiveResult(web.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, ((LoadingSpinnerView) activity.findViewById(R.id.spinner)).getVisibility());
        controller.restart().resume();
        await(() -> backend.count("GET /api/v1/features/" + VIN) > before);
    }

    @Test
    public void aStartThatClearsTheTaskWithoutAnimationKeepsTheTaskFlags() {
        DrawerActivity.start(RuntimeEnvironment.getApplication(), new DrawerViewModel(null, true, false, null, null, null));
        // Masking with the three flags checks that each of them is set while ignoring any others.
        // If NO_ANIMATION were missing, the masked value would lack that bit and the equality
        // would fail.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        assertEquals(flags, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags() & flags);
    }
}
