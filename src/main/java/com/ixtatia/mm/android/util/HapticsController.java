package com.ixtatia.mm.android.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration feedback for the NFC key: one short pulse when the car locks, two when it unlocks.
 */
public class HapticsController {

    private static final long[] LOCKED_PATTERN = {0, 80};
    private static final long[] UNLOCKED_PATTERN = {0, 80, 120, 80};

    private final Vibrator vibrator;

    public HapticsController(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void playLockedFeedback() {
        vibrate(LOCKED_PATTERN);
    }

    public void playUnlockedFeedback() {
        vibrate(UNLOCKED_PATTERN);
    }

    private void vibrate(long[] pattern) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, -1);
        }
    }
}
