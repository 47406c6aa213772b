/*
 * Builds each dialog with AlertDialog.Builder on the calling thread and hands it to show, which
 * posts the create and show steps to the stored handler. The three one-button methods all end in
 * showDialog. The two-button method without a cancel listener forwards to the full one with a null
 * listener, so both two-button forms build the same dialog.
 */
package com.ixtatia.mm.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Shows the app's simple dialogs (a message with one button, or a question with two) on the main
 * thread, whatever thread asks; a screen that is already closing gets none.
 */
public class AlertDialogUtil {

    /**
     * Every create and show runs on this handler's thread. The caller supplies it and it is never
     * replaced.
     */
    private final Handler mainThreadHandler;

    public AlertDialogUtil(Handler mainThreadHandler) {
        this.mainThreadHandler = mainThreadHandler;
    }

    public void showDialog(Context context, String title, String message, String buttonText,
                           DialogInterface.OnClickListener onButton) {
        show(context, new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, onButton));
    }

    /**
     * Forwards unchanged to showDialog, as showAlertDialog does, so an info dialog, an alert
     * dialog and a plain dialog look the same.
     */
    public void showInfoDialog(Context context, String title, String message, String buttonText,
                               DialogInterface.OnClickListener onButton) {
        showDialog(context, title, message, buttonText, onButton);
    }

    public void showAlertDialog(Context context, String title, String message, String buttonText,
                                DialogInterface.OnClickListener onButton) {
        showDialog(context, title, message, buttonText, onButton);
    }

    public void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        // A null cancel listener means leaving the dialog without choosing runs no action of ours.
        showConfirmDialog(context, title, message, positiveText, negativeText, onPositive, onNegative, null);
    }

    /** The cancel listener runs when the dialog is left without choosing, e.g. with back. */
    public void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText,
                                  DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
                                  DialogInterface.OnCancelListener onCancel) {
        show(context, new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .setOnCancelListener(onCancel));
    }

    /**
     * The isFinishing check runs inside the posted task rather than at call time. A screen that
     * starts finishing between the request and the run still gets no dialog. A Context that is not
     * an Activity skips the check altogether.
     */
    private void show(Context context, AlertDialog.Builder builder) {
        mainThreadHandler.post(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The builder was filled in by the caller; only creating and showing the dialog wait
            // for the handler.
            builder.create().show();
        });
    }
}
