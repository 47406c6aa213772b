/*
 * Covers the warning-lamp screen two ways. One test goes from the drawer's assistance menu,
 * through a backend-served list of two lamps, to one lamp's explanation and back. The other starts
 * WarninglampActivity directly from an intent carrying a WarninglampResponse and checks that the
 * explanation survives recreation. Each test gets a new DashTestBackend, which tearDown closes
 * after ending the drawer if one was started.
 */
package com.ixtatia.mm.android.warninglamp;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WarninglampActivityTest {

    private DashTestBackend backend;
    /**
     * Only the first test sets this, so it stays null in the other one and tearDown skips it.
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

    @Test
    public void assistanceWarningLampTileListsTheLampsAndExplainsTheTappedOne() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        // Two lamps are served for the VIN, which is why the list must end up with two rows.
        backend.on("GET /warninglamps/" + VIN, "{\"warninglamps\":[{\"id\":\"1\",\"title\":\"Brake fluid\",\"description\":\"Top up the brake fluid.\"},"
                + "{\"id\":\"2\",\"title\":\"Coolant\",\"description\":\"Stop and let the engine cool down.\"}]}");
        controller = Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        DrawerActivity drawer = controller.get();
        drawer.findViewById(R.id.menu_item_assistance).performClick();
        // Idling the main looper runs the work the menu click posted, so the warning-lamps row
        // exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        drawer.findViewById(R.id.ll_warning_lamps).performClick();
        // A one-element array lets the await lambda keep the intent it found;
        // getNextStartedActivity removes each intent it returns, so a non-matching one is gone on
        // the next try.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(drawer).getNextStartedActivity()) != null
                && WarninglampActivity.class.getName().equals(started[0].getComponent().getClassName()));

        WarninglampActivity activity = Robolectric.buildActivity(WarninglampActivity.class, started[0]).setup().get();
        ViewGroup list = activity.findViewById(R.id.warninglamp_list);
        assertEquals(2, list.getChildCount());
        // Index 1 is the second served lamp, Coolant, whose description is then expected.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop and let the engine cool down.", ((TextView) activity.findViewById(R.id.warninglamp_description)).getText().toString());

        // Back returns from the explanation to the list, which must still hold both lamps.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.warninglamp_list)).getChildCount());
    }

    @Test
    public void theExplainedLampStaysShownWhenTheScreenIsRecreated() {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        WarninglampResponse.Warninglamp lamp = new WarninglampResponse.Warninglamp();
        lamp.setTitle("Coolant");
        lamp.setDescription("Stop and let the engine cool down.");
        WarninglampResponse response = new WarninglampResponse();
        // getWarninglamps() must give a non-null, modifiable list for this add to work.
        response.getWarninglamps().add(lamp);
        ActivityController<WarninglampActivity> lamps = Robolectric.buildActivity(WarninglampActivity.class,
                new Intent().putExtra(WarninglampActivity.EXTRA_RESPONSE, response)).setup();
        ((ViewGroup) lamps.get().findViewById(R.id.warninglamp_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() replaces the activity, so lamps.get() below reads the new instance, and the
        // explanation has to come back from its saved state.
        lamps.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stop and let the engine cool down.", ((TextView) lamps.get().findViewById(R.id.warninglamp_description)).getText().toString());
    }
}
