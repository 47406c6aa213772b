/*
 * Robolectric tests of how the app starts. The first test runs a whole first start through an
 * AppDriver, fed one scripted step at a time. It then checks three things: the dashboard, the
 * selected vehicle and the stored token are in place; a second launch goes straight from
 * AppStartActivity to DrawerActivity; and a dashboard link with another vin switches the selected
 * vehicle. The second test resolves a browsable dashboard link through the package manager, starts
 * the activity it names, and checks that the link is kept in the preferences.
 */
package com.ixtatia.mm.android.onboarding.appstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.ixtatia.mm.android.AppDriver;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.dashboard.DashboardFragmentState4;
import com.ixtatia.mm.android.dashboard.DrawerActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.UnrootedDevice.class)
public class AppStartActivityTest {

    /** A fresh install: country and language, terms, coaching, sign-in, the notification prompt. */
    private static final String FIRST_START = "click:Select country and language;click:Germany;click:English;"
            + "click:id/countryselection_continue_button;click:id/accept_tos_checkbox;click:id/continue_button;"
            + "click:id/coaching_login_button;signin;click:Not now";

    /** A fresh start walks to the first vehicle's dashboard; later starts go straight there. */
    @Test
    public void aFreshStartWalksToTheDashboardAndLaterStartsGoStraightThere() throws Exception {
        // try-with-resources closes the driver whether the test passes or an assertion throws.
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            driver.launch();
            // FIRST_START is split at ';' into nine steps (eight clicks and one "signin") and run
            // in order, because each click needs the screen the step before it opened.
            for (String step : FIRST_START.split(";")) {
                driver.step(step);
            }
            assertTrue(driver.current() instanceof DrawerActivity);
            FragmentActivity drawer = (FragmentActivity) driver.current();
            // The dashboard fragment may land in the content frame after the drawer is current, so
            // the test waits for it rather than asserting at once.
            CoreTestSupport.await(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                    instanceof DashboardFragmentState4);
            // the first vehicle of the data file's user
            assertEquals("TESTVEH1CLE000001", CoreTestSupport.prefs().getSelectedVin());
            // The session's access token has to equal the one in the preferences, which shows that
            // signing in stored it there.
            OAuthService session = CoreTestSupport.provided("oAuthServiceProvider");
            assertEquals(session.getTokenData().getAccessToken(), CoreTestSupport.prefs().getAccessToken());

            // started() keeps growing across launches, so only the entries after `before` belong
            // to the second launch; with 6 entries before it, subList(6, 8) holds its two
            // activities.
            int before = driver.started().size();
            driver.launch();
            List<?> second = driver.started().subList(before, driver.started().size());
            // Exactly these two activities in this order means the second launch shows no
            // onboarding screen at all.
            assertEquals(Arrays.asList(AppStartActivity.class, DrawerActivity.class), second);

            // The dashboard link of the other vehicle selects it there
            driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("com.ixtatia.mm.android://appstart.dashboard?vin=TESTVEH1CLE000002"))
                    .setClass(OscarApplication.getInstance(), AppStartActivity.class));
            // The vin parameter of the link decides the selected vehicle, which moves from the
            // first vehicle to TESTVEH1CLE000002.
            assertTrue(driver.current() instanceof DrawerActivity);
            assertEquals("TESTVEH1CLE000002", CoreTestSupport.prefs().getSelectedVin());
        }
    }

    /** A vehicle's dashboard link opens the app and is kept for the dashboard. */
    @Test
    public void theDashboardLinkOfAVehicleStartsTheAppAndIsStoredAsDeepLink() {
        Uri link = Uri.parse("com.ixtatia.mm.android://appstart.dashboard?vin=WDD2052041A000001");
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // Flags 0 with the BROWSABLE category asks the manifest's intent filters which activity
        // takes this scheme and host; the assertion below requires AppStartActivity.
        ResolveInfo target = OscarApplication.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(AppStartActivity.class.getName(), target.activityInfo.name);

        // setClassName makes the link intent explicit for the resolved activity, and setup() runs
        // it through create, start and resume with the link as its data.
        Robolectric.buildActivity(AppStartActivity.class, view.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup();
        // The whole link string is stored unchanged, including its vin query.
        assertEquals(link.toString(), CoreTestSupport.prefs().getDeeplink());
    }
}
