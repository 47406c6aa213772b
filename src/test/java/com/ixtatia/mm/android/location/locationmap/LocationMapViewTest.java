package com.ixtatia.mm.android.location.locationmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.ixtatia.mbevcorekit.util.EvEmspPreferences;
import com.ixtatia.mm.android.AppDriver;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.location.GeocoderShadow;
import com.ixtatia.mm.android.location.OscarMapView;
import com.ixtatia.mm.android.location.SelectAddressActivity;
import com.google.android.gms.maps.internal.MapRendererStandIn;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** MAP-01: the map screen from the drawer, on the map renderer's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppDriver.UnrootedDevice.class, AppDriver.PlayServicesPresent.class, GeocoderShadow.class})
public class LocationMapViewTest {

    private static final String TO_THE_MAP = "click:Select country and language;click:Germany;click:English;"
            + "click:id/countryselection_continue_button;click:id/accept_tos_checkbox;click:id/continue_button;"
            + "click:id/coaching_login_button;signin;click:Not now;drawer;click:Location;allow;click:OK;click:Enable location";

    private static void walk(AppDriver driver, String steps) throws Exception {
        for (String step : steps.split(";")) {
            driver.step(step);
        }
    }

    @Test
    public void theMapIsInItsContainerAndATapOnTheCarShowsItsDetails() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            walk(driver, TO_THE_MAP);
            FrameLayout container = driver.current().findViewById(R.id.map_container);
            assertTrue(container.getChildAt(0) instanceof OscarMapView);

            // the car's marker is the first the map holds
            assertTrue(MapRendererStandIn.shown().tapMarker("#1"));
            driver.settle();
            assertEquals(View.VISIBLE, driver.current().findViewById(R.id.carlocation_details_address).getVisibility());
        }
    }

    @Test
    public void aCombustionCarLeavesNoEvValuesAndItsMapOpensTheSearch() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            // a value an electric car left before
            EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication()).setMaxSoc(80);
            driver.launch();
            walk(driver, TO_THE_MAP + ";click:id/location_searchbox_textview");
            assertEquals(-1, EvEmspPreferences.getInstance(RuntimeEnvironment.getApplication()).getMaxSoc());
            assertTrue(driver.current() instanceof SelectAddressActivity);
        }
    }

    @Test
    public void eachToggleLayerHoldsItsButtonsOnce() {
        android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
        assertEquals(1, new ToggleLayerLeft(activity).getChildCount());
        assertEquals(1, new ToggleLayerRight(activity).getChildCount());
    }
}
