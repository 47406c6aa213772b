/*
 * Checks, through whole launches, how the app start treats a market that has ended or been
 * switched off. With only the sundown flag set, the launch starts SundownPhaseTwoActivity. With
 * both flags set, the second launch ends on MarketDisabledActivity and never shows the sundown
 * notice, so the disabled flag wins.
 */
package com.ixtatia.mm.android.onboarding.appstart.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtatia.mm.android.AppDriver;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.onboarding.MarketDisabledActivity;
import com.ixtatia.mm.android.sundown.SundownPhaseTwoActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app start honours a market that has ended or is switched off, the latter first. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppDriver.UnrootedDevice.class)
public class AppStartPresenterTest {

    @Test
    public void anEndedMarketStartsOnTheNoticeAndASwitchedOffOneOnItsOwnScreen() throws Exception {
        try (AppDriver driver = new AppDriver(new File("stubs/standin/data.json"), null, false)) {
            CoreTestSupport.prefs().setMarketSundown(true);
            driver.launch();
            assertTrue(driver.started().contains(SundownPhaseTwoActivity.class));

            // Sundown is set again so that both flags hold for the second launch; that is what
            // lets it show which one wins.
            CoreTestSupport.prefs().setMarketSundown(true);
            CoreTestSupport.prefs().setMarketDisabled(true);
            // Only the activities started after `before` belong to the second launch, so the
            // sundown notice from the first launch can't satisfy or break its assertions.
            int before = driver.started().size();
            driver.launch();
            List<?> second = driver.started().subList(before, driver.started().size());
            assertEquals(MarketDisabledActivity.class, second.get(second.size() - 1));
            assertFalse(second.contains(SundownPhaseTwoActivity.class));
        }
    }
}
