/*
 * Shows the selected vehicle of the current user on an abstract dashboard screen: its name,
 * odometer, picture and license plate. onCreate injects the services from the application
 * component, while the generated binder fills the view fields and sends settings clicks here.
 * Subclasses supply createView, updateContent and onLoadContent. Each onResume loads the user once
 * for updateContent and then subscribes to later user changes, which redraw the views through
 * refreshOnUiThread. onPause clears those subscriptions, so they are set up again on every resume.
 * In debug builds, a long press on the car picture opens a dialog of identifiers that can be
 * copied.
 */
package com.ixtatia.mm.android.dashboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.Tracker;
import com.ixtatia.mm.android.dashboard.util.TintUtils;
import com.ixtatia.mm.android.util.DebugUtils;
import com.ixtatia.mm.android.util.DrawableUtils;
import com.ixtatia.mm.android.util.ErrorHandler;
import com.ixtatia.mm.android.util.ImageLoader;
import com.ixtatia.mm.android.util.StringUtils;
import com.ixtatia.mm.android.util.Toaster;
import com.ixtatia.mm.android.settings.CarSettingsActivity;
import com.ixtatia.mm.android.settings.FeatureSettings;
import com.ixtatia.mm.android.status.data.Odometer;
import com.ixtatia.mm.android.status.data.StatusService;
import com.ixtatia.mm.android.user.CompositeUser;
import com.ixtatia.mm.android.user.UserManager;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.json.VehicleAttribute;
import com.ixtatia.mm.android.view.textviews.OscarTextView;

import io.pivotal.android.push.Push;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public abstract class DashboardFragmentState4Base extends BaseDashboardFragment {

    @BindView(R.id.car_image)
    ImageView carImageView;

    @Nullable
    @BindView(R.id.dashboard_root)
    View dashboardRoot;

    @BindView(R.id.license)
    TextView licenseTextView;

    @BindView(R.id.odometer)
    TextView odometerTextView;

    @BindView(R.id.vehicle_name)
    OscarTextView vehicleName;

    @Inject
    ErrorHandler errorReporter;

    @Inject
    FeatureSettings settingsStore;

    @Inject
    ImageLoader imageLoader;

    @Inject
    Push push;

    @Inject
    StatusService unitSystem;

    @Inject
    Toaster toaster;

    @Inject
    Tracker tracker;

    @Inject
    UserManager userManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so the injected fields are set before onCreateView and onResume
        // use them.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    /**
     * The layout returned here must contain every view that the generated binder requires, or
     * binding throws.
     */
    abstract View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState);

    @Override
    protected abstract void onLoadContent();

    @Override
    public void onResume() {
        super.onResume();
        timeLogger.startTimer("Time spent on dashboard fragment state4");
        // A placeholder is loaded only when no picture is set yet, so an image loaded earlier is
        // kept across pause and resume.
        if (carImageView.getDrawable() == null) {
            imageLoader.loadPlaceholder(carImageView);
        }
        initLongClickListener();
        // first() takes one user and then completes, so this single load is not added to the
        // tracked subscriptions; later changes arrive through subscribeToUser.
        userManager.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(this::updateContent,
                        this::handleError);
        subscribeToUser();

        tracker.trackScreenStart("Dashboard Fragment");
    }

    abstract void updateContent(final CompositeUser user);

    void handleError(final Throwable throwable) {
        handleLoadError(throwable, userManager);
    }

    @OnClick(R.id.settings_button)
    public void onSettingsButtonClick() {
        // Failures in the user stream are passed to the injected ErrorHandler, which acts as the
        // error callback.
        userManager.getUser()
                .observeOn(AndroidSchedulers.mainThread())
                .first()
                .subscribe(this::openCarSettings, errorReporter);
    }

    void openCarSettings(final CompositeUser user) {
        // This requires the user to have a selected vehicle, because only its VIN is passed to the
        // settings screen.
        CarSettingsActivity.start(getActivity(), user.getSelectedVehicle().getVin());
    }

    protected void subscribeToUser() {
        // Registering through addSubscription lets clearSubscriptions in onPause end this stream,
        // and onResume subscribes again.
        addSubscription(userManager.observeUser()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        this::refreshOnUiThread,
                        this::handleUserError));
    }

    void handleUserError(final Throwable throwable) {
        handleLoadError(throwable, userManager);
    }

    @Override
    public void onPause() {
        timeLogger.stopTimer("Time spent on dashboard fragment state4");
        tracker.trackScreenEnd();
        clearSubscriptions();
        super.onPause();
    }

    @NonNull
    @Override
    public String getTitle() {
        return "Dashboard";
    }

    protected void refreshOnUiThread(final CompositeUser compositeUser) {
        // Updates that arrive after the fragment is detached are dropped, because getActivity can
        // then be null.
        if (compositeUser == null || !isAdded()) {
            return;
        }
        // The stream is already observed on the main thread, so runOnUiThread runs the update at
        // once instead of posting it.
        getActivity().runOnUiThread(() -> updateViews(compositeUser));
    }

    void updateViews(final CompositeUser compositeUser) {
        setVehicleName(compositeUser.getSelectedVehicle());
        updateOdometer(compositeUser);
        updateCarImage(compositeUser);
        updateLicense(compositeUser);
    }

    private void setVehicleName(final CompositeVehicle vehicle) {
        if (vehicle != null) {
            vehicleName.setText(vehicle.getVehicleTitle());
        }
    }

    protected void updateLicense(final CompositeUser compositeUser) {
        if (compositeUser == null || compositeUser.getSelectedVehicle() == null) {
            return;
        }
        final CompositeVehicle selectedVehicle = compositeUser.getSelectedVehicle();
        // A null or empty license hides the field instead of leaving a blank line.
        if (TextUtils.isEmpty(selectedVehicle.getLicense())) {
            licenseTextView.setVisibility(View.GONE);
        } else {
            licenseTextView.setVisibility(View.VISIBLE);
            licenseTextView.setText(selectedVehicle.getLicense());
        }
        // The drawer header gets the same license and title, even when the license is empty.
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity)getActivity()).updateVehicleInfo(selectedVehicle.getLicense(), selectedVehicle.getVehicleTitle());
        }
    }

    protected void updateOdometer(final CompositeUser compositeUser) {
        // This value is passed as the alpha for the current text color, and 255 is the top of the
        // 0 to 255 alpha range.
        int defaultColor = 255;
        if (compositeUser == null || compositeUser.getSelectedVehicle() == null) {
            return;
        }
        Odometer odometer = compositeUser.getSelectedVehicle().getOdometerKm();
        // Only a VALID reading is converted to the preferred unit and shown; a missing reading, or
        // one with any other status, shows the no-data string.
        String value = (odometer != null && odometer.getStatus() == VehicleAttribute.Status.VALID ?
                odometer.convertTo(unitSystem.getPreferredUnit()).getDisplayValue()
                : DrawableUtils.getString(R.string.Global_NoData));
        odometerTextView.setTextColor(TintUtils.withAlpha(odometerTextView.getCurrentTextColor(), defaultColor));
        odometerTextView.setText(value);
    }

    protected void updateCarImage(final CompositeUser compositeUser) {
        // A missing user, a missing selected vehicle or an empty picture string each fall back to
        // the placeholder.
        if (compositeUser == null ||
                compositeUser.getSelectedVehicle() == null ||
                StringUtils.isEmpty(compositeUser.getSelectedVehicle().getPicture())) {
            imageLoader.loadPlaceholder(carImageView);
        } else {
            imageLoader.loadImage(compositeUser.getSelectedVehicle().getPicture(), carImageView);
        }
    }

    // Debug builds only: a long press on the car image shows the identifiers of the current user and device.
    protected void initLongClickListener() {
        // In release builds no long-press listener is set on the car image.
        if (!DebugUtils.isDebugBuild()) {
            return;
        }
        carImageView.setOnLongClickListener(this::onCarImageLongClick);
    }

    boolean onCarImageLongClick(final View view) {
        // The empty error handler means a failed lookup shows nothing, and returning true marks
        // the long press as handled.
        userManager.getUser()
                .first()
                .subscribe(this::showIds, throwable -> {
                });
        return true;
    }

    void showIds(final CompositeUser compositeUser) {
        // The text has four labelled blocks separated by blank lines: the VIN, the push device id,
        // the stored device token and the user's id.
        String ids = String.format("vin:\n%s\n\nPCFPushUuid:\n%s\n\nDeviceToken:\n%s\n\nSM_UNIVERSALID:\n%s",
                                   compositeUser.getSelectedVehicle().getVin(),
                                   push.getDeviceUuid(),
                                   settingsStore.getDeviceToken(),
                                   compositeUser.getUserData().getCiamId());

        final TextView ipView = new TextView(getContext());
        ipView.setTextIsSelectable(true);
        // A long press on the text copies the whole block, while selection still allows copying
        // part of it.
        ipView.setOnLongClickListener(this::copyToClipboard);
        ipView.setText(ids);
        // Padding is given in pixels, so the actual inset depends on screen density, and the
        // bottom padding is 0.
        ipView.setPadding(100, 100, 100, 0);

        new AlertDialog.Builder(getActivity())
                .setView(ipView)
                .setTitle("IDs")
                .setPositiveButton(getString(R.string.Okay), (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    boolean copyToClipboard(final View view) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The cast holds because this listener is set only on the TextView built in showIds.
        ClipData clip = ClipData.newPlainText("ids", ((TextView) view).getText());
        clipboard.setPrimaryClip(clip);
        toaster.show("Text was copied to the clipboard");
        return true;
    }
}
