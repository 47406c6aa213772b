/*
 * Builds and shows a themed alert that asks the user to update the app. Its confirm button opens
 * the store listing for the app's package and finishes the calling activity. For a cancelable
 * flavor, an extra button records that the update was skipped and moves on to the drawer screen.
 * deviceHelper is filled by the application component inside the constructor, and showDialog
 * relies on that having happened.
 */
package com.ixtatia.mm.android.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

public class UpdateDialog {

    @Inject
    DeviceHelper deviceHelper;
    /**
     * Kept from construction; it is read only by the skip button's handler.
     */
    private final AppPreferences appPreferences;

    /**
     * The context's application context must be an OscarApplication, or the cast throws
     * ClassCastException. The inject call is what fills deviceHelper before showDialog can use it.
     */
    public UpdateDialog(AppPreferences appPreferences, Context context) {
        this.appPreferences = appPreferences;
        ((OscarApplication)context.getApplicationContext()).getAppComponent().inject(this);
    }

    public void showDialog(Activity activity, UpdateApplicationActivity.DialogFlavor dialogFlavor) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity,R.style.alert_dialog_theme);
        AlertDialog dialog;
        dialogBuilder.setTitle(AppResources.getString(dialogFlavor.getTitleRes()))
                .setMessage(AppResources.getString(dialogFlavor.getMessageRes()))
                .setPositiveButton(AppResources.getString(R.string.ApplicationUpdate_Confirm),
                        (dialogInterface, id) -> {
                            deviceHelper.openPlayStore("com.ixtatia.mm.android", activity);
                            activity.finish();
                        })
                .setOnCancelListener(dialogInterface -> activity.finishAndRemoveTask());
        if (dialogFlavor.isCancelable()) {
            dialogBuilder
                    .setNegativeButton(AppResources.getString(R.string.ApplicationUpdate_Cancel), (dialogInterface, id) -> {
                        // The skip is saved before the activity finishes and the drawer is started
                        // with its startup flag set.
                        appPreferences.markUpdateSkipped();
                        activity.finish();
                        DrawerActivity.start(activity, new DrawerViewModel().withStartupFlag(Boolean.TRUE));
                    });
        }
        dialog = dialogBuilder.create();
        // Touching outside the dialog does not cancel it, so an accidental tap cannot trigger
        // finishAndRemoveTask.
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }
}
