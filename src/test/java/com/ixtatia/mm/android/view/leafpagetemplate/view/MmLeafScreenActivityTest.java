/*
 * Drives the leaf screen the way a user reaches it: each test puts vehicle state into
 * StatusBackend and into a CompositeVehicle carrying the backend's VIN, builds a status tile from
 * that vehicle, clicks it through open(), and starts MmLeafScreenActivity from the intent the
 * click produced. The page fills in after it starts, so each test first waits with
 * StatusBackend.waitFor for one expected value, then asserts the rest through header() and text().
 * StatusBackend runs for the whole class, and before every test it is reset, gets a selected
 * vehicle and has REMOTE_STATUS activated.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.status.StatusBackend;
import com.ixtatia.mm.android.status.statusitems.BaseStatusItem;
import com.ixtatia.mm.android.status.statusitems.BrakeFluidStatus;
import com.ixtatia.mm.android.status.statusitems.SunroofStatus;
import com.ixtatia.mm.android.status.statusitems.WindowStatus;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.view.labels.MmCommandExecutionTitleSubtitle;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A status tile opens its leaf page, which shows the vehicle's state. */
@RunWith(RobolectricTestRunner.class)
public class MmLeafScreenActivityTest {

    private static final VehicleAttribute.VehicleAttributeStatus VALID = VehicleAttribute.VehicleAttributeStatus.VALID;

    /**
     * Static as JUnit requires, so the backend starts once before all tests of the class and stops
     * once after them.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StatusBackend.start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        StatusBackend.stop();
    }

    @Before
    public void selectVehicle() {
        // Reset comes first so that the vehicle selection and the REMOTE_STATUS feature below are
        // set after it, for every test.
        StatusBackend.reset();
        StatusBackend.selectVehicle();
        StatusBackend.feature("REMOTE_STATUS", "ACTIVATED");
    }

    private static CompositeVehicle vehicle() {
        CompositeVehicle vehicle = new CompositeVehicle();
        // Only the VIN is set, from StatusBackend.VIN, so the tile's vehicle shares the backend's
        // VIN; each test adds just the attribute its tile reads.
        vehicle.setVin(StatusBackend.VIN);
        return vehicle;
    }

    /** Clicks the tile as the dashboard does and opens the leaf page it starts. */
    private static MmLeafScreenActivity open(BaseStatusItem tile) {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener gets null as its view, so it must not use the clicked view; a bare
        // Robolectric Activity is the context it starts the leaf page from.
        tile.getClickListener(dashboard).onClick(null);
        // Robolectric records started intents instead of launching them; the assertion below fails
        // the test if the tile started any other screen.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(MmLeafScreenActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the tile's own intent, so the page gets whatever extras the tile put in;
        // setup() takes it through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MmLeafScreenActivity.class, intent).setup().get();
    }

    private static MmCommandExecutionTitleSubtitle header(Activity activity) {
        return activity.findViewById(R.id.leaf_page_header_container);
    }

    private static String text(Activity activity, int id) {
        // Throws NullPointerException when the id is not in the current layout, which is why the
        // window test checks for the view before reading it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void windowsLeafPageShowsEachWindow() {
        // Values are JSON literals: enum names keep their quotes, while the brake test passes a
        // bare true. Only front left is OPENED; rear left is in the airing position.
        StatusBackend.attribute("windowsClosed", "\"OPENED\"");
        StatusBackend.attribute("windowStateFrontLeft", "\"OPENED\"");
        StatusBackend.attribute("windowStateFrontRight", "\"CLOSED\"");
        StatusBackend.attribute("windowStateRearLeft", "\"AIRING_POSITION\"");
        StatusBackend.attribute("windowStateRearRight", "\"CLOSED\"");
        CompositeVehicle vehicle = vehicle();
        // Only the overall windows flag goes on the vehicle; the four single windows are set on
        // the backend alone.
        vehicle.setVehicleWindowsClosed(new VehicleAttribute<>(VALID, DynamicVehicleData.WindowStatus.OPENED));
        List<FeatureEnablement> features = Arrays.asList(new FeatureEnablement("WINDOW_LEAF_PAGE", Enablement.ACTIVATED));

        MmLeafScreenActivity activity = open(new WindowStatus(vehicle, Phenotype.ACTIVATED, features));
        // The rows appear only after the page starts, so the view is checked for null before
        // text() reads it.
        StatusBackend.waitFor(() -> activity.findViewById(R.id.frontLeftWindowState) != null
                && AppResources.getString(R.string.VehicleStatus_Windows_Single_Window_Open).equals(text(activity, R.id.frontLeftWindowState)));

        assertEquals(AppResources.getString(R.string.VehicleStatus_Windows_Single_Window_Open), text(activity, R.id.frontLeftWindowState));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frontLeftWindowLayout).getVisibility());
        assertEquals(AppResources.getString(R.string.VehicleStatus_Windows_Closed), text(activity, R.id.frontRightWindowState));
        assertEquals(AppResources.getString(R.string.VehicleStatus_Windows_Single_Window_Ventilation_Position), text(activity, R.id.rearLeftWindowState));
        assertEquals(AppResources.getString(R.string.VehicleStatus_Windows_Open_Description), header(activity).getSubTitle());
        // open windows are the warning
        assertEquals(R.color.mainRed, header(activity).getSubTitleColorResource());
    }

    @Test
    public void sunroofLeafPageShowsTheOpenSunroof() {
        StatusBackend.attribute("sunroofStatus", "\"TILT_SLIDE_SUNROOF_OPEN\"");
        CompositeVehicle vehicle = vehicle();
        vehicle.setSunroofStatus(new VehicleAttribute<>(VALID, DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_OPEN));
        List<FeatureEnablement> features = Arrays.asList(new FeatureEnablement("REMOTE_STATUS_SUNROOF_LEAF_PAGE_TOGGLE", Enablement.ACTIVATED));

        MmLeafScreenActivity activity = open(new SunroofStatus(vehicle, Phenotype.ACTIVATED, features));
        StatusBackend.waitFor(() -> !header(activity).getTitle().isEmpty());

        assertEquals(AppResources.getString(R.string.VehicleStatus_Sunroof), header(activity).getTitle());
        assertEquals(AppResources.getString(R.string.VehicleStatus_Sunroof_Open), header(activity).getSubTitle());
        assertEquals(AppResources.getString(R.string.VehicleStatus_Sunroof_Open_Description), text(activity, R.id.leaf_page_footer_text));
        assertEquals(R.color.mainRed, header(activity).getSubTitleColorResource());
    }

    @Test
    public void aRecreatedLeafPageStillShowsTheSunroof() {
        StatusBackend.attribute("sunroofStatus", "\"TILT_SLIDE_SUNROOF_OPEN\"");
        CompositeVehicle vehicle = vehicle();
        vehicle.setSunroofStatus(new VehicleAttribute<>(VALID, DynamicVehicleData.SunroofStatus.TILT_SLIDE_SUNROOF_OPEN));
        List<FeatureEnablement> features = Arrays.asList(new FeatureEnablement("REMOTE_STATUS_SUNROOF_LEAF_PAGE_TOGGLE", Enablement.ACTIVATED));
        // Only the intent is kept from this first open; a second activity is built from it below.
        Intent intent = open(new SunroofStatus(vehicle, Phenotype.ACTIVATED, features)).getIntent();

        // a rotation recreates the screen from its saved state
        MmLeafScreenActivity activity = Robolectric.buildActivity(MmLeafScreenActivity.class, intent).setup().recreate().get();
        // After recreate(), get() returns the new instance, so this waits on the recreated page
        // rather than the first one.
        StatusBackend.waitFor(() -> !header(activity).getTitle().isEmpty());

        assertEquals(AppResources.getString(R.string.VehicleStatus_Sunroof), header(activity).getTitle());
    }

    @Test
    public void brakeFluidLeafPageShowsTheWarningAndOffersAnAppointment() {
        StatusBackend.attribute("warningBrakeFluid", "true");
        CompositeVehicle vehicle = vehicle();
        vehicle.setWarningBrakeFluid(new VehicleAttribute<>(VALID, true));

        // BrakeFluidStatus takes no feature list; the warning flag is true on both the backend and
        // the vehicle.
        MmLeafScreenActivity activity = open(new BrakeFluidStatus(vehicle, Phenotype.ACTIVATED));
        StatusBackend.waitFor(() -> AppResources.getString(R.string.VehicleStatus_WarningLamp_Low).equals(header(activity).getSubTitle()));

        assertEquals(AppResources.getString(R.string.VehicleStatus_BrakeFluid), header(activity).getTitle());
        assertEquals(AppResources.getString(R.string.VehicleStatus_WarningLamp_Low), header(activity).getSubTitle());
        View appointment = activity.findViewById(R.id.leaf_page_footer_border_button);
        // performClick runs the listener even on a hidden view, so visibility is asserted on its
        // own.
        assertEquals(View.VISIBLE, appointment.getVisibility());

        appointment.performClick();
        // Read from the leaf page's shadow, since the leaf page, not the dashboard, starts the web
        // view.
        assertEquals(SSOWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
