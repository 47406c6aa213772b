/*
 * Checks the holiday mode screen, which reads the user settings once and writes them back with a
 * single PUT. setUp signs in, selects VIN and registers the PUT reply. open serves the given
 * holidayMode object inside the settings and waits for the one GET. saved presses confirm, waits
 * for the PUT and for the screen to finish, and parses the PUT body. One test switches holiday
 * mode on for today and checks the millisecond bounds sent. The other switches off stored dates
 * and checks they are sent back unchanged.
 */
package com.ixtatia.mm.android.settings;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.VIN;
import static com.ixtatia.mm.android.dashboard.DashTestBackend.await;
import static com.ixtatia.mm.android.settings.CarSettingsActivityTest.SETTINGS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.location.HolidayModeView;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Holiday mode switched on for chosen dates, or off again, at the settings service. */
@RunWith(RobolectricTestRunner.class)
public class HolidayModeActivityTest {

    private DashTestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        CarSettingsActivityTest.signIn();
        // The selected VIN is what the saved holiday mode carries in its "vin" field.
        DashTestBackend.prefs().setSelectedVin(VIN);
        backend.on("PUT " + SETTINGS, "{}");
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private HolidayModeActivity open(String holidayMode) {
        // notifyOnNewsfeed is included so the tests can check that the PUT keeps unrelated
        // settings.
        backend.on("GET " + SETTINGS, "{\"notifyOnNewsfeed\":true,\"holidayMode\":" + holidayMode + "}");
        HolidayModeActivity activity = Robolectric.buildActivity(HolidayModeActivity.class,
                HolidayModeActivity.createIntent(OscarApplication.getInstance())).setup().get();
        await(() -> backend.count("GET " + SETTINGS) == 1);
        return activity;
    }

    /**
     * Call only after the screen has loaded; the await needs both the PUT and isFinishing, so a
     * save that does not close the screen times out.
     */
    private JsonNode saved(HolidayModeActivity activity) throws Exception {
        activity.findViewById(R.id.confirm_button).performClick();
        await(() -> backend.count("PUT " + SETTINGS) == 1 && activity.isFinishing());
        return new ObjectMapper().readTree(backend.last("PUT " + SETTINGS).getBody().readUtf8());
    }

    @Test
    public void holidayModeIsSwitchedOnForTheChosenDays() throws Exception {
        HolidayModeActivity activity = open("{\"active\":false}");
        // While holiday mode is inactive the date rows are hidden; this also shows the GET reply
        // has been applied before the toggle is clicked.
        await(() -> activity.findViewById(R.id.start_of_holiday).getVisibility() == View.GONE);
        ((OscarToggleListItem) activity.findViewById(R.id.holiday_mode_setting_toggle)).getToggleButton().performClick();
        activity.findViewById(R.id.start_of_holiday).performClick();
        // Lets the main looper run between the two date clicks.
        await(() -> true);
        activity.findViewById(R.id.end_of_holiday).performClick();
        String today = LocalDate.now().toString();
        // With no date chosen, the end row ends up on today's date.
        assertEquals(today, ((HolidayModeView) activity.findViewById(R.id.end_of_holiday)).getHolidayDate());

        JsonNode settings = saved(activity);
        JsonNode holidayMode = settings.get("holidayMode");
        assertTrue(holidayMode.get("active").asBoolean());
        // A holiday of just today runs from today's midnight to the millisecond before tomorrow's
        // midnight; for example, if today's midnight is T ms, then startDate is T and endDate is T
        // + 86399999 on a 24-hour day.
        assertEquals(LocalDate.now().toDateTimeAtStartOfDay().getMillis(), holidayMode.get("startDate").asLong());
        assertEquals(LocalDate.now().plusDays(1).toDateTimeAtStartOfDay().getMillis() - 1, holidayMode.get("endDate").asLong());
        assertEquals(VIN, holidayMode.get("vin").asText());
        // The PUT still contains the newsfeed choice read by open.
        assertTrue(settings.get("notifyOnNewsfeed").asBoolean());
    }

    @Test
    public void switchingOffSendsTheStoredDatesInactive() throws Exception {
        // Stored dates use the same rule: start at a day's midnight, end one millisecond before
        // the midnight after the last day, which here covers seven whole days.
        long start = new LocalDate(2027, 1, 1).toDateTimeAtStartOfDay().getMillis();
        long end = new LocalDate(2027, 1, 8).toDateTimeAtStartOfDay().getMillis() - 1;
        HolidayModeActivity activity = open("{\"active\":true,\"startDate\":" + start + ",\"endDate\":" + end + "}");
        OscarToggleListItem toggle = activity.findViewById(R.id.holiday_mode_setting_toggle);
        await(toggle::isChecked);
        toggle.getToggleButton().performClick();

        JsonNode holidayMode = saved(activity).get("holidayMode");
        assertFalse(holidayMode.get("active").asBoolean());
        // Switching off flips only "active"; the stored dates go back unchanged.
        assertEquals(start, holidayMode.get("startDate").asLong());
        assertEquals(end, holidayMode.get("endDate").asLong());
    }
}
