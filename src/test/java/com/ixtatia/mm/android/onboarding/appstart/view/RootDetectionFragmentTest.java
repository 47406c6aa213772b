package com.ixtatia.mm.android.onboarding.appstart.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.onboarding.appstart.AppStartActivity;
import com.securepreferences.SecurePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** On a rooted device the start stops at the root screen until the user continues. */
@RunWith(RobolectricTestRunner.class)
public class RootDetectionFragmentTest {

    @Test
    public void aRootedDeviceShowsTheRootScreenAndContinueGoesOnToTheSplash() throws Exception {
        PackageInfo superUser = new PackageInfo();
        superUser.packageName = "eu.chainfire.supersu";
        shadowOf(OscarApplication.getInstance().getPackageManager()).installPackage(superUser);

        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.splash_activity_content_frame)
                instanceof RootDetectionFragment);
        assertTrue(new SecurePreferences(OscarApplication.getInstance()).getBoolean("DEVICE_ROOTED", false));

        // ButterKnife's click listeners share one static switch, off after a click until the posted
        // runnable turns it on again; a test ending right after a click leaves it off for the
        // tests that follow in the same sandbox.
        CoreTestSupport.allowClicks();
        activity.findViewById(R.id.continue_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SplashFragment.class.getSimpleName()));
    }
}
