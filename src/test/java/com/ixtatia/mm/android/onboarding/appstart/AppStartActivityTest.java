package com.ixtatia.mm.android.onboarding.appstart;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.OscarApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ONB-03: a vehicle's dashboard link opens the app and is kept for the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void theDashboardLinkOfAVehicleStartsTheAppAndIsStoredAsDeepLink() {
        Uri link = Uri.parse("com.ixtatia.mm.android://appstart.dashboard?vin=WDD2052041A000001");
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = OscarApplication.getInstance().getPackageManager().resolveActivity(view, 0);
        assertEquals(AppStartActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(AppStartActivity.class, view.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup();
        assertEquals(link.toString(), CoreTestSupport.prefs().getDeeplink());
    }
}
