/*
 * Exercises the connectivity check a screen runs before proceeding, and the retry button of the
 * connection-info screen, by swapping the active NetworkInfo on Robolectric's ConnectivityManager
 * shadow. setUp records the network Robolectric reports as active, so setOnline(true) can put back
 * exactly that one, while setOnline(false) installs a disconnected Wi-Fi entry. An empty
 * feature-enablement list and a signed-in session are prepared before any screen is built.
 */
package com.ixtatia.mm.android.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.legal.configurablewebview.ConfigurableWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Without a connection a screen hands over to the "no connection" screen, which closes once online. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionInfoActivityTest {

    private OnbBackend backend;
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        backend = new OnbBackend().on("GET /api/v1/appdata/featureenablements", "[]");
        OnbBackend.signIn();
        // This is captured before any change, so it is the emulated device's default network, and
        // no connected NetworkInfo has to be built by hand.
        online = connectivity().getActiveNetworkInfo();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) OscarApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void setOnline(boolean isOnline) {
        // The offline entry is a Wi-Fi network with subtype 0 that is flagged available (true) yet
        // in the DISCONNECTED state, so the check has to go by the connection state, not by
        // availability.
        shadowOf(connectivity()).setActiveNetworkInfo(isOnline ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void offlineTheScreenOpensTheConnectionInfoWhichClosesOnceOnline() {
        ConfigurableWebviewActivity screen = Robolectric.buildActivity(ConfigurableWebviewActivity.class).setup().get();
        // While online the check returns false and starts nothing; a true return goes with the
        // handover to the connection-info screen.
        assertFalse(screen.checkConnectionAndProceed(false));
        assertNull(shadowOf(screen).getNextStartedActivity());

        setOnline(false);
        assertTrue(screen.checkConnectionAndProceed(false));
        assertEquals(ConnectionInfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The first retry happens while still offline and must keep the screen open; only a retry
        // after the network is restored finishes it.
        ConnectionInfoActivity info = Robolectric.buildActivity(ConnectionInfoActivity.class).setup().get();
        info.findViewById(com.ixtatia.mm.android.R.id.connection_info_retry_button).performClick();
        assertFalse(info.isFinishing());
        setOnline(true);
        info.findViewById(com.ixtatia.mm.android.R.id.connection_info_retry_button).performClick();
        assertTrue(info.isFinishing());
    }
}
