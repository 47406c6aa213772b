package com.ixtatia.mm.android;

import java.io.File;

import com.ixtatia.mm.android.location.GeocoderShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not a test of its own (surefire's default run leaves it out by its name):
 * mvn -B test -Dtest=AppRunner [-Drun.steps="..."] [-Drun.data=stubs/standin/data.json] [-Drun.log=true]
 * A fresh install to the first vehicle's dashboard: -Drun.steps="click:Select country and language;
 * click:Germany;click:English;click:id/countryselection_continue_button;click:id/accept_tos_checkbox;
 * click:id/continue_button;click:id/coaching_login_button;signin;click:Not now" (on one line).
 * Starts the stand-ins with the data file, starts the app from its launcher through the real
 * application, and prints and saves (target/screens/, or screens/ in -Dbuild.dir) each screen it reaches, then does
 * the steps one after the other, printing and saving the screen after each.
 * Steps (README, Start): click:, type:, back, idle[:ms], signin[:password], drawer, allow, deny, hold:, longclick:, swipe:,
 * scrollto:, refresh:, link:, focus, open:, share:, ask:, result:, push:, notification, qr:, restart, offline,
 * online, rooted, alarm, bluetooth:connect, bluetooth:wait, tsm:push, nfc:lock, nfc:unlock, nfc:AID=DATA.
 * A failed walk is not run again (the pom's start-command profile).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppDriver.UnrootedDevice.class, AppDriver.PhoneBluetooth.class, AppDriver.PhoneSecureElement.class,
        AppDriver.PlayServicesPresent.class, GeocoderShadow.class})
public class AppRunner {

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("run.data", "stubs/standin/data.json"));
        File screens = new File(System.getProperty("build.dir", "target"), "screens");
        String steps = System.getProperty("run.steps", "").trim();
        try (AppDriver driver = new AppDriver(data, screens, true)) {
            driver.launch();
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
                driver.step(step.trim());
            }
        }
    }
}
