/*
 * Checks the rating prompt in two ways. The first test runs the dashboard with ASK_USER_RATING
 * enabled and a launch count of five, reaches the presenter's command manager by reflection and
 * feeds it a successful polling response. The first dialog's positive button then opens a second
 * dialog, and accepting that one starts the store page and marks the app rated. The second test
 * calls UserRatingHelper directly to pin its thresholds: five launches, a cooldown where twenty
 * days is too soon and twenty-one days and an hour is enough, and no earlier rating.
 */
package com.ixtatia.mm.android.user;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.data.VehicleCommandResponseStatus;
import com.ixtatia.mm.android.vha.data.json.VehicleCommandResponse;
import com.ixtatia.mm.android.vha.polling.PollingResponse;

import java.lang.reflect.Field;
import java.time.Duration;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserRatingHelperTest {

    private DashTestBackend backend;
    /**
     * Stays null in the second test, which builds no activity; tearDown checks for that.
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

    /**
     * getDeclaredField sees no inherited fields, so the name must be declared by the owner's
     * runtime class itself.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aSucceededCommandOnTheDashboardLeadsToTheRatingPromptAndThePlayStore() throws Exception {
        backend.vehicle("MAIN_USER", enablement("REMOTE_STATUS", "ACTIVATED"), "{}");
        backend.on("GET /api/v1/features/" + DashTestBackend.VIN, "{\"userState\":\"MAIN_USER\",\"categories\":[{\"name\":\"GENERAL\",\"features\":"
                + "[{\"name\":\"ASK_USER_RATING\",\"state\":\"ENABLED\"}]}]}");
        // Five is the minimum launch count that the second test pins, so the prompt is allowed
        // here.
        prefs().setSequence(5);
        controller = Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        DrawerActivity activity = controller.get();
        IVehicleCommandContract.IVehicleCommandExecutor commands =
                (IVehicleCommandContract.IVehicleCommandExecutor) field(field(activity, "presenter"), "commandManager");
        VehicleCommandResponse success = new VehicleCommandResponse();
        success.setStatus(VehicleCommandResponseStatus.SUCCESS);

        // a command's poller reports success; the prompt follows two seconds later
        await(() -> {
            // The response is fed again on each retry, and idleFor moves the main looper 2.1
            // seconds, past the two-second delay; the loop ends once an appcompat AlertDialog is
            // the latest dialog.
            commands.onPollingResponse(new PollingResponse(null, success, PollingResponse.PollingResponseStatus.SUCCESS));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        Dialog like = ShadowDialog.getLatestDialog();
        ((AlertDialog) like).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog store = ShadowDialog.getLatestDialog();
        // A different instance must now be the latest dialog, which proves that the first answer
        // opened a new dialog.
        assertTrue(store != like);
        ((AlertDialog) store).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the click's work, including the store intent, happen before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Only the address prefix is checked, not the id that follows it.
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        // Accepting also sets the rated flag, which the second test shows stops any later prompt.
        assertTrue(prefs().isAppRated());
    }

    @Test
    public void promptNeedsFiveLaunchesAndThreeWeeksSinceTheLastReminderOrRating() {
        AppPreferences preferences = prefs();
        UserRatingHelper helper = new UserRatingHelper();
        // One day in milliseconds; day / 24 below is one hour.
        long day = 24L * 3600 * 1000;

        // Four launches are too few and five are enough.
        preferences.setSequence(4);
        assertFalse(helper.hasMinimumLaunches());
        preferences.setSequence(5);
        assertTrue(helper.hasMinimumLaunches());

        // Twenty days after the last reminder is still within the cooldown; twenty-one days and an
        // hour is past it.
        preferences.setLastReminderTime(new DateTime().minusDays(20).getMillis());
        assertFalse(helper.isPromptCooldownOver());
        preferences.setLastReminderTime(new DateTime().minusDays(21).getMillis() - day / 24);
        assertTrue(helper.isPromptCooldownOver());

        // With five launches and the cooldown over the prompt is due; once the app is rated it is
        // not.
        assertTrue(helper.shouldShowPrompt());
        preferences.setAppRated(true);
        assertFalse(helper.shouldShowPrompt());
    }
}
