/*
 * Shows long toasts on the thread of the supplied Handler and keeps a class-wide estimate of when
 * the last toast disappears. Every public show method ends in showToast. Unless the caller
 * bypasses the check, a toast is shown only while the app's own process is reported as foreground.
 * Each shown toast pushes the static lastToastTime forward by DURATION, and isToastVisible
 * compares that time with now, so the estimate is shared by all instances.
 */
package com.ixtatia.mm.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import org.joda.time.DateTime;
import org.pmw.tinylog.Logger;

@SuppressWarnings("WeakerAccess")
public class OscarToast {

    /**
     * Public and non-final, so changing it alters the visibility window for toasts shown
     * afterwards.
     */
    public static long DURATION = 4000;
    /**
     * Millisecond time at which the latest shown toast is expected to vanish; 0 until the first
     * toast.
     */
    private static long lastToastTime = 0;

    private final Context context;
    private final Handler handler;
    private final DPtoPXConverter dpToPxConverter;

    public OscarToast(Context context,
                      Handler handler,
                      DPtoPXConverter dpToPxConverter) {
        this.context = context;
        this.handler = handler;
        this.dpToPxConverter = dpToPxConverter;
    }

    /**
     * margin is in dp and becomes the toast's y offset in pixels.
     */
    private void showToast(final String message,
                           final boolean bypassBackgroundCheck,
                           final int gravity,
                           final int margin) {

        // Creation, the foreground check and show all run inside the posted runnable, so the
        // process state is read when the handler runs it, not at call time.
        handler.post(() -> {
            final Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.setGravity(gravity, 0, dpToPxConverter.dpToPx(margin));

            if (bypassBackgroundCheck) {
                updateLastToastTime();
                toast.show();
            } else {
                final Optional<ActivityManager.RunningAppProcessInfo> foregroundProcess =
                    getForegroundProcessInfo();
                // A null result means the activity manager or its process list was unavailable;
                // the toast is then dropped without logging.
                if (foregroundProcess == null) {
                    return;
                }
                if (foregroundProcess.isPresent()
                        && foregroundProcess.get().importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    updateLastToastTime();
                    toast.show();
                } else {
                    Logger.info("Not creating toast because app is in background. Toast message is: " + message);
                }
            }
        });
    }

    public static boolean isToastVisible() {
        long currentTime = new DateTime().getMillis();
        // True while the current time has not passed lastToastTime.
        return lastToastTime >= currentTime;
    }

    /**
     * Finds the running process whose name equals the package name. null, rather than an empty
     * Optional, signals that no process list could be obtained.
     */
    private Optional<ActivityManager.RunningAppProcessInfo> getForegroundProcessInfo() {
        final ActivityManager activityManager =
            (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager == null) {
            return null;
        }

        final List<ActivityManager.RunningAppProcessInfo> running = activityManager
            .getRunningAppProcesses();

        if (running == null || running.isEmpty()) {
            return null;
        }

        return Stream.of(running)
                     .filter(r -> r != null
                         && !r.processName.isEmpty()
                         && r.processName.equals(context.getPackageName())
                     ).findFirst();
    }

    private void updateLastToastTime() {
        // Toasts queue behind a visible one. With DURATION 4000 and now 1000, a lastToastTime of
        // 3000 becomes 3000 + 4000 = 7000, while 500 becomes 1000 + 4000 = 5000.
        long currentTime = isToastVisible() ? lastToastTime
            : new DateTime().getMillis();
        lastToastTime = currentTime + DURATION;
    }

    public void showToastResource(int resId) {
        showToastMessage(context.getString(resId));
    }

    public void showToastMessage(final String message) {
        showToastWithFlag(message, false);
    }

    public void show(final String message) {
        showToastMessage(message);
    }

    /** Toasts of this class always show for the long duration, whatever duration is passed. */
    public void show(final String message, final int duration) {
        showToastMessage(message);
    }

    public void toast(final String message) {
        showToastMessage(message);
    }

    public void showToastWithGravity(final String message, final int globalGravity) {
        showToastWithOffset(message, false, globalGravity);
    }

    public void showToastWithFlag(final String message, final boolean bypassBackgroundCheck) {
        // Default placement is bottom-centre, lifted 64 dp.
        showToast(message, bypassBackgroundCheck, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 64);
    }

    public void showToastWithOffset(final String message, final boolean bypassBackgroundCheck, final int gravity) {
        // Uses the caller's gravity with no offset.
        showToast(message, bypassBackgroundCheck, gravity, 0);
    }
}
