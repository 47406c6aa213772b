/*
 * Uses Robolectric's Bluetooth shadows to check how the app reacts to the phone's link with a head
 * unit. One test sends an ACL-connected broadcast and waits for the session to hold the head
 * unit's address. The other tests drive ConnectionService directly: how a read buffer is split
 * into frames, and how the reader thread reconnects after a dropped socket and stops on shutdown.
 * setUp enables the adapter and the Bluetooth feature flags and installs tokens. tearDown resets
 * the singleton connection manager and session, because every test shares them.
 */
package com.ixtatia.mm.android.companion.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.ixtatia.companion.bluetooth.framework.BluetoothSession;
import com.ixtatia.companion.bluetooth.framework.ConnectionService;
import com.ixtatia.companion.bluetooth.framework.LibFramework;
import com.ixtatia.companion.bluetooth.framework.MbConnectionManager;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.authentication.OAuthService;
import com.ixtatia.mm.android.authentication.model.OAuthTokenData;
import com.ixtatia.mm.android.location.evemsp.EvTestBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * When the phone's Bluetooth link to the car's head unit comes up, the app starts its own
 * connection to that head unit (the car's side is Robolectric's Bluetooth shadows).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanionBluetoothReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void setUp() {
        // Clears any context the library kept from an earlier test.
        LibFramework.setContext(null);
        shadowOf(adapter).setEnabled(true);
        CoreTestSupport.prefs().setBluetoothFeaturesEnabled(true);
        CoreTestSupport.prefs().setBluetoothFeaturesEnabledByUser(true);
        OAuthTokenData tokens = new OAuthTokenData();
        tokens.setAccessToken("at-1");
        tokens.setRefreshToken("rt-1");
        tokens.setExpiresIn(3600);
        ((OAuthService) CoreTestSupport.provided("oAuthServiceProvider")).setTokenData(tokens);
    }

    @After
    public void tearDown() {
        // The manager and session are process-wide singletons, so their state is reset to keep one
        // test from affecting the next.
        MbConnectionManager.getInstance().disconnect();
        MbConnectionManager.getInstance().resetConnectionState();
        BluetoothSession.getInstance().setBluetoothAddress(null);
    }

    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    @Test
    public void aHeadUnitLinkStartsTheConnectionToIt() {
        // Of the two connected HEADSET devices, only the one named like a head unit should be
        // chosen.
        BluetoothDevice headset = device("00:11:22:33:44:01", "Jabra Talk");
        BluetoothDevice headUnit = device("00:11:22:33:44:02", "MBUX 4711");
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        BluetoothHeadset profile = Shadow.newInstanceOf(BluetoothHeadset.class);
        shadowOf(profile).addConnectedDevice(headset);
        shadowOf(profile).addConnectedDevice(headUnit);
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, profile);

        // The broadcast names the head unit; the receiver then looks through the HEADSET proxy's
        // connected devices.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headUnit));
        EvTestBackend.await(() -> BluetoothSession.getInstance().getBluetoothAddress() != null);

        assertEquals(headUnit.getAddress(), BluetoothSession.getInstance().getBluetoothAddress());
        // The receiver must have closed the profile proxy it opened.
        assertFalse(shadowOf(adapter).hasActiveProfileProxy(BluetoothProfile.HEADSET));
    }

    @Test
    public void aReadOfOneFrameAndTheStartOfTheNextKeepsThatStart() {
        List<Byte> read = new ArrayList<>();
        // Twelve bytes: the test expects the first nine to be taken as one complete frame, while
        // the last three begin a frame that is not complete yet.
        for (int b : new int[] {0xFF, 0x05, 0, 1, 0, 1, 'x', 0, 0, 0xFF, 0x05, 0}) {
            read.add((byte) b);
        }
        // An anonymous subclass whose instance initialiser can call the protected processBuffer.
        new ConnectionService() {
            {
                processBuffer(read);
            }
        };
        // Only the incomplete start must stay in the list, so the next read can complete it.
        assertEquals(Arrays.asList((byte) 0xFF, (byte) 0x05, (byte) 0), read);
    }

    /** The service's RFCOMM link is a new socket at each connect; each read is kept. */
    private static class LinkedService extends ConnectionService {
        final List<BluetoothSocket> sockets = new CopyOnWriteArrayList<>();
        final List<Byte> read = new CopyOnWriteArrayList<>();
        /**
         * Set by the reader thread and read by the test thread, hence volatile.
         */
        volatile Thread reader;

        @Override
        protected String[] getSupportedUuids() {
            return new String[] {"00000000000000000000000000000001"};
        }

        @Override
        protected boolean connectWithUuid(BluetoothDevice dev, String id) {
            // Sets the inherited socket field to a fresh shadow socket and reports success, so
            // connect never touches a real device.
            socket = Shadow.newInstanceOf(BluetoothSocket.class);
            sockets.add(socket);
            return true;
        }

        @Override
        protected synchronized void processBuffer(List<Byte> buffer) {
            reader = Thread.currentThread();
            read.addAll(buffer);
            buffer.clear();
        }
    }

    @Test
    public void aDroppedSocketIsConnectedAgainAndReadFrom() throws Exception {
        LinkedService service = new LinkedService();
        // The device can be null because connectWithUuid ignores it.
        service.connect(null);
        service.sockets.get(0).close();
        // Closes the first socket and feeds it a byte; the reader is expected to connect again,
        // which adds a second socket.
        shadowOf(service.sockets.get(0)).getInputStreamFeeder().write(1);
        EvTestBackend.await(() -> service.sockets.size() == 2);
        shadowOf(service.sockets.get(1)).getInputStreamFeeder().write(2);
        EvTestBackend.await(() -> service.read.size() == 2);
        // Both bytes are expected in order: the one fed to the first socket and the one fed to the
        // new socket.
        assertEquals(Arrays.asList((byte) 1, (byte) 2), service.read);
    }

    @Test
    public void shutdownStopsTheReader() throws Exception {
        LinkedService service = new LinkedService();
        service.connect(null);
        shadowOf(service.sockets.get(0)).getInputStreamFeeder().write(1);
        EvTestBackend.await(() -> service.reader != null);
        service.shutdown();
        // This byte wakes a reader that is blocked in read, so that it can notice the shutdown;
        // the join waits at most 5 s.
        shadowOf(service.sockets.get(0)).getInputStreamFeeder().write(2);
        service.reader.join(5000);
        assertFalse(service.reader.isAlive());
    }
}
