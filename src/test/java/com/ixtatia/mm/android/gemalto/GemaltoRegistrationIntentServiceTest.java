/*
 * Runs the registration service twice. With an empty stored token, it fetches one on its worker
 * thread and stores it. With a token already stored, the stored value stays as it is. The fetched
 * value is compared with a direct InstanceID call made with the same sender id and scope.
 */
package com.ixtatia.mm.android.gemalto;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixtatia.mm.android.CoreTestSupport;
import com.google.android.gms.iid.InstanceID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app registers for the secure key's push messages once and keeps its token. */
@RunWith(RobolectricTestRunner.class)
public class GemaltoRegistrationIntentServiceTest {

    @Test
    public void theTokenIsFetchedOnceAndKept() throws Exception {
        // An empty string counts as no token yet, which makes the first run fetch one.
        CoreTestSupport.prefs().setGemaltoGCMInstanceID("");
        Robolectric.buildService(GemaltoRegistrationIntentService.class, new Intent()).create().startCommand(0, 1);
        // the token is fetched on the service's worker thread
        CoreTestSupport.await(() -> !"".equals(CoreTestSupport.prefs().getGemaltoGCMInstanceID()));

        String token = CoreTestSupport.prefs().getGemaltoGCMInstanceID();
        // The same InstanceID lookup done directly; equality shows the stored value came from it.
        assertEquals(InstanceID.getInstance(RuntimeEnvironment.getApplication()).getToken("YOUR_GCM_SENDER_ID", "GCM", null), token);

        CoreTestSupport.prefs().setGemaltoGCMInstanceID("kept");
        // Second run with a token already stored.
        Robolectric.buildService(GemaltoRegistrationIntentService.class, new Intent()).create().startCommand(0, 2);
        assertEquals("kept", CoreTestSupport.prefs().getGemaltoGCMInstanceID());
    }
}
