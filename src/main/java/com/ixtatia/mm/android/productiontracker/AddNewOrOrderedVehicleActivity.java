/*
 * Screen that offers two ways to add a vehicle: a QR scan through AddNewVehicleViaQrActivity,
 * asking for the camera first, or an order number through AddOrderedVehicleActivity. The scan
 * result comes back in onActivityResult. The presenter then reloads the vehicle list and calls
 * back through onStateChanged, onSuccess or onError. On success the vehicle is stored as the
 * selected one, the drawer opens and this screen closes. The presenter is created in setupLayout
 * and stopped in onDestroy.
 */
package com.ixtatia.mm.android.productiontracker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.dashboard.DrawerActivity;
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.productiontracker.presenter.AddNewOrOrderedVehiclePresenter;
import com.ixtatia.mm.android.productiontracker.presenter.IAddNewOrOrderedVehicleListener;
import com.ixtatia.mm.android.qrcode.AddNewVehicleViaQrActivity;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.AlertDialogUtil;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.UrlUtils;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;

import javax.inject.Inject;

/**
 * Asks how a vehicle is added: a new vehicle by scanning its QR code, or an ordered vehicle by
 * its order number. A vehicle added by QR code is selected and the drawer shows it.
 */
public class AddNewOrOrderedVehicleActivity extends BaseAuthenticatedActivity implements IAddNewOrOrderedVehicleListener {

    /** The request code AddNewVehicleViaQrActivity answers to. */
    static final int REQUEST_QR_CODE = 5;
    /**
     * The "statusCode" extra value that means the vehicle was added; any other value except 0 is
     * shown as an error.
     */
    static final int STATUS_OK = 200;

    @Inject
    AppPreferences appPreferences;

    @Inject
    UiOscarErrorActionBuilder uiOscarErrorActionBuilder;

    @Inject
    AlertDialogUtil alertDialogUtil;

    @Inject
    UrlUtils urlUtils;

    private AddNewOrOrderedVehiclePresenter presenter;

    /**
     * The slide_up used when opening is undone by the slide_down in onBackPressed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddNewOrOrderedVehicleActivity.class));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    protected void setupLayout() {
        // Injection runs before anything else, because the callbacks and openQrScanner use the
        // injected fields and would fail on null without it.
        OscarApplication.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.add_new_or_ordered_vehicle_activity);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.Add_vehicle_title);
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.add_new_vehicle_button).setOnClickListener(v -> openQrScanner());
        // This flow returns no result here, so onActivityResult never sees it.
        findViewById(R.id.add_ordered_vehicle_button).setOnClickListener(v -> {
            startActivity(new Intent(this, AddOrderedVehicleActivity.class));
            overridePendingTransition(R.anim.slide_up, R.anim.stay);
        });
        // The activity is passed both as the Context and as the listener, so the presenter's
        // results arrive in onSuccess, onError and onStateChanged below.
        presenter = new AddNewOrOrderedVehiclePresenter(this, this);
    }

    /**
     * The scanner reads the camera, which is asked for first; without it the scanner's screen says
     * so and closes.
     */
    private void openQrScanner() {
        if (permissionsHelper.hasPermission(Manifest.permission.CAMERA)) {
            AddNewVehicleViaQrActivity.start(this);
        } else {
            permissionsHelper.requestPermission(Manifest.permission.CAMERA,
                    () -> AddNewVehicleViaQrActivity.start(this), () -> AddNewVehicleViaQrActivity.start(this));
        }
    }

    /**
     * AddNewVehicleViaQrActivity always answers RESULT_OK with "result" (the added vehicle's FIN
     * or VIN, or an error message) and "statusCode" (200 on success, 0 when nothing was scanned).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, cancelled results and results without data are ignored.
        if (requestCode != REQUEST_QR_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("result");
        int statusCode = data.getIntExtra("statusCode", 0);
        // With status 200 and a non-empty result, the vehicle is loaded. With status 200 and an
        // empty result, the else branch runs (200 is not 0) and shows the default failure text.
        // With status 0, nothing is shown.
        if (statusCode == STATUS_OK && !Strings.isNullOrEmpty(result)) {
            presenter.loadAddedVehicle(result);
        } else if (statusCode != 0) {
            // The scanner's result is used as the message when it has one, and the Throwable
            // records the status code.
            uiOscarErrorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                    .withMessage(Strings.isNullOrEmpty(result) ? getString(R.string.Add_vehicle_failed) : result)
                    .build()
                    .handle(new Throwable("Adding the vehicle failed with status " + statusCode));
        }
    }

    @Override
    public void onSuccess(String vin) {
        // The selected VIN is saved before the drawer starts, so the drawer shows the new vehicle.
        appPreferences.setSelectedVin(vin);
        DrawerActivity.start(this, new DrawerViewModel());
        // Closing this screen keeps Back from returning to it after the vehicle was added.
        finish();
    }

    @Override
    public void onError(Throwable e) {
        uiOscarErrorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
                .build()
                .handle(e);
    }

    @Override
    public void onStateChanged(boolean isInProgress, boolean isDone) {
        // The presenter sends (true, false) when it starts and (false, true) when it finishes; any
        // other pair leaves the dialog as it is.
        if (isInProgress) {
            showLoadingDialog();
        } else if (isDone) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopped before the activity goes away, because the presenter's loads call back into this
        // activity.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }
}
