package com.ixtatia.mm.android.gemalto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;
import java.util.List;

/**
 * When the phone locks or unlocks the car at the door handle, the NFC controller reports
 * the transaction of the key applet and the phone vibrates once for locked, twice for unlocked.
 */
@RunWith(RobolectricTestRunner.class)
public class NFCBroadcastReceiverTest {

    private static final byte[] AID = {(byte) 0xD2, 0x76, 0x00, 0x01, 0x59, 0x01, 0x14, 0x00, 0x01};

    private final Application app = RuntimeEnvironment.getApplication();

    /** The transaction event as the NFC service broadcasts it, through to the activity it starts. */
    private ShadowVibrator tap(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        app.sendBroadcast(new Intent("android.nfc.action.TRANSACTION_DETECTED")
                .putExtra("android.nfc.extra.AID", AID).putExtra("android.nfc.extra.DATA", data));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HiddenNFCEventActivity.class.getName(), started.getComponent().getClassName());
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE));
        Robolectric.buildActivity(HiddenNFCEventActivity.class, started).setup();
        return vibrator;
    }

    @Test
    public void lockingVibratesOnce() {
        assertArrayEquals(new long[] {0, 80}, tap(0xC7, 0, 0, 0, 2).getPattern());
    }

    @Test
    public void unlockingVibratesTwiceOtherEventsNotAtAll() {
        assertNull(tap(0xC7, 0, 0, 0, 1).getPattern());
        assertArrayEquals(new long[] {0, 80, 120, 80}, tap(0xC7, 0, 0, 0, 0).getPattern());
    }

    /**
     * The NFC service sends the event under nfc://secure:0/<reader>/<AID>, to the apps that hold
     * NFC_TRANSACTION_EVENT; the manifest asks for it and its filter takes the event.
     */
    @Test
    public void theEventUnderTheSimReadersUriReachesTheReceiver() throws PackageManager.NameNotFoundException {
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains("android.permission.NFC_TRANSACTION_EVENT"));
        Intent event = new Intent("android.nfc.action.TRANSACTION_DETECTED")
                .setData(Uri.parse("nfc://secure:0/SIM1/D27600015901140001"));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(event, 0);
        assertEquals(1, receivers.size());
        assertEquals(NFCBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }
}
