/*
 * Sends a destination to the car through Send2CarRouter while a head unit counts as connected and
 * authenticated. A fake ConnectionService, put into the connection manager's private field,
 * records each byte array that would go over the link. setUp installs it and tearDown removes it,
 * so that later tests see no link.
 */
package com.ixtatia.mm.android.companion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtatia.companion.bluetooth.constants.MbEnums;
import com.ixtatia.companion.bluetooth.framework.BluetoothSession;
import com.ixtatia.companion.bluetooth.framework.ConnectionService;
import com.ixtatia.companion.bluetooth.framework.LibFramework;
import com.ixtatia.companion.bluetooth.framework.MbConnectionManager;
import com.ixtatia.mm.android.companion.Send2CarRouter;
import com.ixtatia.mm.android.location.MapTestSupport;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.StreetAddress;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A destination sent to the car while the head unit is connected goes over the Bluetooth
 * link as a waypoint, with the characters the head unit can't take replaced. The link's socket
 * side is left out: what the app hands to it is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionPoiUtilsTest {

    private final List<String> sent = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The library is initialised for the global market, and the session is marked as
        // authenticated with a head-unit ID, so sending takes the Bluetooth path.
        LibFramework.initialize(RuntimeEnvironment.getApplication(), MbEnums.SupportedMarket.GLOBAL);
        BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_SUCC_FINISHED);
        BluetoothSession.getInstance().setHuIdentifier("HU1");
        link(new ConnectionService() {
            @Override
            public void sendBytes(byte[] data) {
                // new String uses the platform charset, which is enough for the ASCII checks
                // below.
                sent.add(new String(data));
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        link(null);
        BluetoothSession.getInstance().setAuthState(MbEnums.AuthState.AUTH_NOT_AUTHENTICATED);
    }

    /**
     * Writes the manager's private connectionService field by reflection; null removes the link.
     */
    private static void link(ConnectionService service) throws ReflectiveOperationException {
        Field field = MbConnectionManager.class.getDeclaredField("connectionService");
        field.setAccessible(true);
        field.set(MbConnectionManager.getInstance(), service);
    }

    @Test
    public void aDestinationGoesToTheHeadUnitAsAWaypoint() {
        SendToCarLocation office = new SendToCarLocation("Office <North-Gate>", 48.1, 9.2,
                new StreetAddress("Main-Street", "5", "Stuttgart", "70173"));

        // toBlocking().first() waits for the router's first emitted item, which is expected to be
        // the VIN.
        Object result = MapTestSupport.location(Send2CarRouter.class).sendToCar("WDD1", office).toBlocking().first();

        assertEquals("WDD1", result);
        // Two payloads must be sent, and the second is the waypoint; the list itself is the
        // failure message.
        assertEquals(sent.toString(), 2, sent.size());
        String waypoint = sent.get(1);
        assertTrue(waypoint, waypoint.contains("lat=\"48.1\"") && waypoint.contains("lon=\"9.2\""));
        // "Office <North-Gate>" becomes "Office  North Gate ": '<', '-' and '>' each turn into a
        // space, which gives a double space and a trailing one.
        assertTrue(waypoint, waypoint.contains("Office  North Gate ") && waypoint.contains("Main Street"));
        // The characters must be replaced, not XML-escaped.
        assertTrue(waypoint, !waypoint.contains("Main-Street") && !waypoint.contains("&lt;"));
    }
}
