/*
 * Checks the end-of-service reminders that the dashboard opens. reminderFromTheDashboard gives the
 * backend's vehicle the chosen feature enablements and user data, builds the dashboard, and drains
 * the application's started intents until one whose class name starts with the sundown package's
 * SundownPhase prefix appears, recording every class name in started. Phase one's screen shows the
 * user's name and account identifier; with its checkbox ticked, OK stores the disabled flag and
 * the reminder date. Phase null's screen stores its own flag. When both phases are active and
 * phase one's interval has passed, the dashboard opens phase one and not phase null.
 */
package com.ixtatia.mm.android.sundown;

import static com.ixtatia.mm.android.dashboard.DashTestBackend.enablement;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DashTestBackend;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.onboarding.OnbBackend;
import com.ixtatia.mm.android.settings.AppPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dashboard reminds of the end of service (phase one before phase null), until turned off. */
@RunWith(RobolectricTestRunner.class)
public class SundownPhaseOneActivityTest {

    private DashTestBackend backend;
    /**
     * A fresh list per test that records each started activity's class name, so a test can check
     * that a screen was not opened.
     */
    private final List<String> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new DashTestBackend();
        OnbBackend.signIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    /** The reminder screen the dashboard opens for these feature enablements. */
    private Intent reminderFromTheDashboard(String enablements) {
        // on is chained on the value vehicle returns; the user data supplies the name and account
        // identifier that phase one prints.
        backend.vehicle("MAIN_USER", enablements, "{}")
                .on("GET /api/v1/appdata/user", "{\"formattedName\":\"Alex\",\"accountIdentifierText\":\"alex@example.org\"}");
        Robolectric.buildActivity(DrawerActivity.class, new Intent()).setup();
        Intent[] reminder = new Intent[1];
        DashTestBackend.await(() -> {
            // Each poll drains every intent started so far, because other screens can start before
            // the reminder; getNextStartedActivity removes each intent it returns.
            for (Intent next = shadowOf(OscarApplication.getInstance()).getNextStartedActivity(); next != null;
                 next = shadowOf(OscarApplication.getInstance()).getNextStartedActivity()) {
                // An intent without a component is recorded as an empty name, which cannot match
                // the prefix.
                String name = next.getComponent() == null ? "" : next.getComponent().getClassName();
                started.add(name);
                // The match is on the prefix, so whichever phase screen comes is returned and each
                // test then checks which one it was.
                if (name.startsWith(SundownPhaseOneActivity.class.getPackage().getName() + ".SundownPhase")) {
                    reminder[0] = next;
                }
            }
            return reminder[0] != null;
        });
        return reminder[0];
    }

    @Test
    public void aDuePhaseOneReminderShowsTheUserAndCanBeTurnedOff() {
        Intent intent = reminderFromTheDashboard(enablement("MYCAR_PHASE_1", "ACTIVATED"));
        assertEquals(SundownPhaseOneActivity.class.getName(), intent.getComponent().getClassName());

        SundownPhaseOneActivity activity = Robolectric.buildActivity(SundownPhaseOneActivity.class, intent).setup().get();
        TextView text = activity.findViewById(R.id.sundown_text);
        // The text fills in after the user data arrives, so the account identifier is awaited
        // before the name, followed by a comma, is checked.
        DashTestBackend.await(() -> text.getText().toString().contains("alex@example.org"));
        assertTrue(text.getText().toString().contains("Alex,"));
        ((CheckBox) activity.findViewById(R.id.do_not_show_again_checkbox)).setChecked(true);
        // OK is pressed with the box ticked, which is what disables the reminder.
        activity.findViewById(R.id.sundown_ok_button).performClick();

        AppPreferences prefs = DashTestBackend.prefs();
        assertTrue(prefs.isPhase1ReminderDisabled());
        // OK also stores the date of this reminder.
        assertTrue(prefs.getPhase1LastReminderDate() != null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phaseOneWinsOverPhaseNullOnceItsIntervalHasPassed() {
        // The interval is read from preferences and used in minutes by the arithmetic below.
        int interval = DashTestBackend.prefs().getPhase1ReminderInterval();
        // The last shown date is set one minute beyond the interval: with an interval of 10 it
        // lies 11 minutes back, so the interval has passed.
        DashTestBackend.prefs().setSundownLastShownDate(new Date(System.currentTimeMillis() - (interval + 1) * 60_000L));
        Intent intent = reminderFromTheDashboard(enablement("MYCAR_PHASE_0", "ACTIVATED") + "," + enablement("MYCAR_PHASE_1", "ACTIVATED"));
        assertEquals(SundownPhaseOneActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded names prove that phase null's screen was not started on the way to phase
        // one.
        assertFalse(started.contains(SundownPhaseNullActivity.class.getName()));
    }

    @Test
    public void phaseNullRemindsWithItsOwnScreenUntilTurnedOff() {
        Intent intent = reminderFromTheDashboard(enablement("MYCAR_PHASE_0", "ACTIVATED"));
        assertEquals(SundownPhaseNullActivity.class.getName(), intent.getComponent().getClassName());

        SundownPhaseNullActivity activity = Robolectric.buildActivity(SundownPhaseNullActivity.class, intent).setup().get();
        ((CheckBox) activity.findViewById(R.id.do_not_show_again_checkbox)).setChecked(true);
        activity.findViewById(R.id.sundown_ok_button).performClick();
        // Phase null keeps its own flag, separate from phase one's.
        assertTrue(DashTestBackend.prefs().isPhase0ReminderDisabled());
        assertTrue(activity.isFinishing());
    }
}
