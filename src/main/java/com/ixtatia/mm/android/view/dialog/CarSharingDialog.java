/*
 * Builds and shows an alert dialog that offers to open the store page for the package in
 * CAR_SHARING_PACKAGE. The DeviceHelper that opens the store comes from the app's dependency
 * component when an application instance exists. Otherwise the dialog creates one directly, so
 * show() has a helper even without injection.
 */
package com.ixtatia.mm.android.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

/**
 * Shown when the car sharing app is not installed: offers to open its page in the app store.
 */
public class CarSharingDialog {

    static final String CAR_SHARING_PACKAGE = "com.ixtatia.cs.android";

    @Inject
    DeviceHelper deviceHelper;

    private final Context context;

    public CarSharingDialog(Context context) {
        this.context = context;
        // Injection runs only when the application instance is available.
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
        // This covers both a missing application instance and an injection that left the field
        // null.
        if (deviceHelper == null) {
            deviceHelper = new DeviceHelper();
        }
    }

    public void show() {
        // The positive button passes the package name and this dialog's context to openPlayStore.
        // The negative button only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.CarSharingDialog_Title)
                .setMessage(R.string.CarSharingDialog_Message)
                .setPositiveButton(R.string.CarSharingDialog_Install,
                        (dialog, which) -> deviceHelper.openPlayStore(CAR_SHARING_PACKAGE, context))
                .setNegativeButton(R.string.Cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
