package com.ixtatia.mm.android.status.charging.presenter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixtatia.mm.android.R;

/**
 * Shared pieces of the electric vehicle leaf pages: which page generation sent a command, and the
 * dialogs that explain why a charging control cannot be used right now.
 */
public final class EvUtils {

    /** The generation of the charging/preconditioning leaf page a command was sent from. */
    public enum LeafPageVersion {
        V2,
        V3
    }

    private EvUtils() {
    }

    public static void showServiceDeactivatedDialog(Context context) {
        showInfoDialog(context, R.string.EvUtils_ServiceDeactivated_Title, R.string.EvUtils_ServiceDeactivated_Message);
    }

    public static void showServiceUnavailableDialog(Context context) {
        showInfoDialog(context, R.string.EvUtils_ServiceUnavailable_Title, R.string.EvUtils_ServiceUnavailable_Message);
    }

    /**
     * A command for the vehicle is still running. A long-running one (the vehicle is charging) gets
     * its own message.
     */
    public static void showCommandBlockedDialog(boolean isLongRunning, Context context) {
        showInfoDialog(context, R.string.EvUtils_CommandBlocked_Title,
                isLongRunning ? R.string.EvUtils_CommandBlocked_LongRunning_Message : R.string.EvUtils_CommandBlocked_Message);
    }

    private static void showInfoDialog(Context context, int titleRes, int messageRes) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(R.string.Okay, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
