/*
 * Static logging front end. Each call writes to Android's Log under a prefixed tag and mirrors the
 * line into the Logger singleton, but only when isEnabled returns true.
 */
package com.ixtatia.companion.bluetooth.framework;

import android.util.Log;

import androidx.annotation.VisibleForTesting;

/**
 * Logging helper that prefixes tags and mirrors entries into {@link Logger}.
 */

public class MbLog {

    private static boolean enabled = false;

    /**
     * A tag of "MessageWriter" is logged as "MBBluetoothLink_MessageWriter"; the Logger copy keeps
     * the bare tag.
     */
    private static String buildTag(String tag) {
        return "MBBluetoothLink_" + tag;
    }

    public static void debug(String tag, String msg) {
        if (isEnabled()) {
            Log.d(buildTag(tag), msg);
            addEntry(tag, "DEBUG", msg);
        }
    }

    /**
     * The throwable goes only to Android's log; the Logger entry holds just the message.
     */
    public static void error(String tag, String msg, Throwable t) {
        if (isEnabled()) {
            Log.e(buildTag(tag), msg, t);
            addEntry(tag, "ERROR", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isEnabled()) {
            Log.e(buildTag(tag), msg);
            addEntry(tag, "ERROR", msg);
        }
    }

    /**
     * Sets the logging flag.
     *
     * @param bool False by default.
     */
    public @VisibleForTesting
    static void setEnabled(boolean bool) {
        enabled = bool;
    }

    // Logging is always disabled.
    protected static @VisibleForTesting
    boolean isEnabled() {
        return false;
    }

    protected static @VisibleForTesting
    void addEntry(String tag, String level, String msg) {
        Logger.getInstance().addEntry(tag, level, msg);
    }

}
