/*
 * Settings screen for one vehicle, opened through start with a VIN in the intent. onCreate sets
 * the layout, binds views, shows a loading dialog, creates a CarSettingsPresenter and registers
 * for companion Bluetooth updates. onResume rebuilds the Bluetooth switch listener and calls
 * presenter.onVinChanged. The ICarSettingsListener callbacks this class implements then fill the
 * header and decide how each feature row looks. Most rows have three states: a show method gives
 * an active style and a click that opens the feature, a show...Status method gives a disabled
 * style and a click that opens a service dialog for the given Enablement, and a hide method sets
 * GONE. onPause stops the presenter, and onDestroy removes the companion listener added in
 * onCreate.
 */
package com.ixtatia.mm.android.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ixtatia.companion.bluetooth.models.VehicleModel;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.companion.Companion;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.settings.presenter.CarSettingsPresenter;
import com.ixtatia.mm.android.settings.presenter.ICarSettingsListener;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.SSOWebViewCommandActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vha.DepartureTimesActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import java.util.List;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;

public class CarSettingsActivity extends BaseAuthenticatedActivity implements ICarSettingsListener, Companion.CompanionBluetoothConnectionListener {

    /**
     * Used only by showError to turn a failure into a generic network error action.
     */
    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * The view fields are package-private because CarSettingsActivity$$ViewBinder assigns them
     * directly. They are null until ButterKnife.bind runs in onCreate.
     */
    ImageView backButton;
    TextView titleView;
    ImageView vehicleImage;
    TextView vehicleTitle;
    TextView vehicleLicense;
    CircleBadgeView txtProfileIconCircleBadge;
    View carSettingsContainer;

    OscarTouchListItem vehicleIdentificationNumberItem;
    OscarTouchListItem remoteConfigurationItem;
    OscarTouchListItem carAlarmSensorContainer;
    OscarToggleListItem bluetoothFeaturesItem;
    OscarTouchListItem chargingSettingsItem;
    TextView departureTimesStatus;
    RelativeLayout departureTimesContainer;
    OscarTouchListItem speedFencingItem;
    OscarTouchListItem leaPredictiveEQSettingsItem;

    @Inject Companion companion;

    @Inject ImageService imageService;

    @Inject ServiceDialogFactory serviceDialogFactory;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    /**
     * Created in onCreate. onResume recreates it only if it is still null.
     */
    private CarSettingsPresenter presenter;
    /**
     * Read from the "VIN" extra in onCreate. It is null if the activity was started without that
     * extra.
     */
    private String vin;
    /**
     * Null until the first onResume builds it, so setBluetoothSwitchState reattaches nothing if it
     * runs before then.
     */
    private CompoundButton.OnCheckedChangeListener bluetoothSwitchListener;
    /**
     * Holds a license plate returned by the edit screen until onResume shows it. It is reset to
     * null each time editing starts.
     */
    private String currentLicense;

    /**
     * The "VIN" key must match the one onCreate reads back.
     */
    public static void start(Context context, String vin) {
        Intent intent = new Intent(context, CarSettingsActivity.class);
        intent.putExtra("VIN", vin);
        context.startActivity(intent);
    }

    /**
     * Only UserGroup.STATE_4 changes anything. It reveals departure times and asynchronously
     * checks whether the Bluetooth feature is ACTIVATED for the VIN stored in appPreferences,
     * which may differ from the vin field. Other groups leave both rows as they are. This path can
     * only make the Bluetooth row visible and never hides it.
     */
    private void updateUserGroup(UserGroup userGroup) {
        if (userGroup == UserGroup.STATE_4) {
            departureTimesContainer.setVisibility(View.VISIBLE);
            // The bluetooth item is only revealed once the feature is activated for this user
            addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.getCurrentVin())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(featureEnablements -> {
                            // Enablements are looked up by the enum constant's name string, so the
                            // stored feature name must match it exactly.
                            if (FeatureStatusUtil.getFeatureEnablement(featureEnablements, Feature.FeatureName.ANDROID_BLUETOOTH_FEATURES.name()) == Enablement.ACTIVATED)
                            {
                                bluetoothFeaturesItem.setVisibility(View.VISIBLE);
                            }
                    }, Logger::error));
        }
    }

    /**
     * Wraps the URL and title in an SSOWebViewConfiguration. The command variant below sends the
     * vehicle's vin together with a page value.
     */
    private void openSsoWebView(String url, int pageTitleResId) {
        SSOWebViewActivity.launch(this, new SSOWebViewConfiguration(url, pageTitleResId, 1));
    }

    private void openSsoCommandWebView(String page, int pageTitleResId) {
        SSOWebViewCommandActivity.start(this, vin, page, pageTitleResId, 1);
    }

    @Override
    protected void setupLayout() {
        // No layout work happens here. It only injects the @Inject fields from the application
        // component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void showLoadError() {
        // A load failure closes the screen after removing the loading dialog that onCreate showed.
        dismissLoadingDialog();
        finish();
    }

    public void onVehicleModelLoaded(VehicleModel vehicle) {
    }

    @Override
    public void showAuxHeatTime(VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection> auxHeatStatus) {
        showAuxHeatStatus(auxHeatStatus);
    }


    @Override
    public void showAlarmStatus(Enablement alarmEnablement) {
        // Shows the alarm row in disabled style. Tapping it opens a service dialog explaining the
        // given enablement instead of the alarm screen.
        carAlarmSensorContainer.setVisibility(View.VISIBLE);
        carAlarmSensorContainer.setStyleEnabled(false);
        carAlarmSensorContainer.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(alarmEnablement, this, false));
    }

    @Override
    public void showCarSettings(CarSettingsViewModel carSettingsViewModel) {
        // A null model returns before dismissLoadingDialog, so the loading dialog stays up.
        if(carSettingsViewModel == null) {
            return;
        }

        dismissLoadingDialog();

        backButton.setVisibility(View.VISIBLE);
        titleView.setText(R.string.Car_Settings_Title);

        // UserState.valueOf throws if the stored state string does not match a UserState constant
        // exactly.
        updateUserGroup(FeatureStatus.getUserGroupForUserState(UserState.valueOf(appPreferences.getUserState())));
        loadVehicleImage(carSettingsViewModel.getImageUrl());
        carSettingsContainer.setVisibility(View.VISIBLE);

        showAuxHeatStatus(carSettingsViewModel.getAuxHeatTimeSelection());
        vehicleIdentificationNumberItem.setSubtitle(carSettingsViewModel.getVin());
        // A blank plate or title is shown as empty text instead of being passed through.
        vehicleLicense.setText(Strings.isNullOrEmpty(carSettingsViewModel.getLicensePlate()) ? "" : carSettingsViewModel.getLicensePlate());
        vehicleTitle.setText(!Strings.isNullOrEmpty(carSettingsViewModel.getVehicleTitle()) ? carSettingsViewModel.getVehicleTitle() : "");
    }

    @Override
    public void showRemoteConfiguration(String url) {
        remoteConfigurationItem.setVisibility(View.VISIBLE);
        remoteConfigurationItem.setStyleEnabled(true);
        remoteConfigurationItem.setOnClickListener(v -> {
            SSOWebViewActivity.launch(this, new SSOWebViewConfiguration(url, R.string.Settings_RemoteConfiguration_Webview_Title, 1));
        });
    }

    @Override
    public void showError(Throwable throwable) {
        dismissLoadingDialog();
        // Every error reported here is handled as a generic network error, whatever the
        // throwable's type.
        errorActionBuilder.forErrorType(UiErrorType.GENERIC_NETWORK_ERROR).withMessage("Error loadCompositeUser").build().handle(throwable);
    }

    public void onNoAction() {
    }

    @Override
    public void showFeatureStatuses(List<FeatureEnablement> featureStatuses) {
        // Departure-time availability follows the AUX_HEAT feature's enablement; see
        // updateDepartureTimes.
        updateDepartureTimes(FeatureStatusUtil.getFeatureEnablement(featureStatuses, Feature.FeatureName.AUX_HEAT.name()));
    }

    @Override
    public void showBluetoothSettings(boolean bluetoothSwitchState, boolean bluetoothBackgroundModeState) {
        // The switch is updated without firing its listener, and then both flags are saved to
        // appPreferences.
        setBluetoothSwitchState(bluetoothSwitchState);
        appPreferences.setBluetoothFeaturesEnabled(bluetoothSwitchState);
        appPreferences.setBluetoothBackgroundModeEnabled(bluetoothBackgroundModeState);
    }

    /**
     * A null attribute leaves the label untouched. A null value, UNKNOWN or NO_TIME_ACTIVE shows
     * the "off" text, and any other selection shows "Set".
     */
    public void showAuxHeatStatus(VehicleAttribute<DynamicVehicleData.AuxHeatTimeSelection> auxHeatStatus) {

        if(auxHeatStatus == null) {
            return;
        }

        DynamicVehicleData.AuxHeatTimeSelection val = auxHeatStatus.getValue();

        if (val == null || val == DynamicVehicleData.AuxHeatTimeSelection.UNKNOWN || val == DynamicVehicleData.AuxHeatTimeSelection.NO_TIME_ACTIVE) {
            departureTimesStatus.setText(getString(R.string.DepartureTimes_Off));
        } else {
            departureTimesStatus.setText(getString(R.string.Set));
        }
    }

    @Override
    public void showSpeedAlertStatus(Enablement speedAlertEnablement) {
        speedFencingItem.setVisibility(View.VISIBLE);
        // Disabled style plus service dialog, the same pattern as showAlarmStatus.
        speedFencingItem.setStyleEnabled(false);
        speedFencingItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(speedAlertEnablement, this, false));
    }

    @Override
    public void hideClimaControl() {
        chargingSettingsItem.setVisibility(View.GONE);
    }

    @Override
    public void hideCarAlarm() {
        carAlarmSensorContainer.setVisibility(View.GONE);
        // The click listener is cleared as well as hidden, so an earlier show or status handler
        // cannot fire.
        carAlarmSensorContainer.setOnClickListener(null);
    }

    @Override
    public void showSpeedAlert() {
        speedFencingItem.setVisibility(View.VISIBLE);
        speedFencingItem.setStyleEnabled(true);
        // In the active state the row opens the support URL in the SSO web view.
        speedFencingItem.setOnClickListener(v -> openSsoWebView(linkoutUrlProvider.getSupportUrl(), R.string.Settings_SpeedAlert_Title));
    }

    @Override
    public void showClimaControlStatus(Enablement climaControlEnablement) {
        chargingSettingsItem.setVisibility(View.VISIBLE);
        chargingSettingsItem.setStyleEnabled(false);
        chargingSettingsItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(climaControlEnablement, this, false));
    }

    @Override
    public void hideSpeedAlert() {
        speedFencingItem.setVisibility(View.GONE);
        speedFencingItem.setOnClickListener(null);
    }

    @Override
    public void showCarAlarm() {
        carAlarmSensorContainer.setVisibility(View.VISIBLE);
        carAlarmSensorContainer.setStyleEnabled(true);
        carAlarmSensorContainer.setOnClickListener(v -> MmSecondaryLevelViewActivity.start(this, CarAlarmSensorsActivity.class));
    }

    @Override
    public void showLeaAssistantStatus(Enablement enablement) {
        leaPredictiveEQSettingsItem.setVisibility(View.VISIBLE);
        leaPredictiveEQSettingsItem.setStyleEnabled(false);
        leaPredictiveEQSettingsItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    }

    public void setBluetoothFeaturesChecked(boolean bluetoothFeaturesChecked) {
        setBluetoothSwitchState(bluetoothFeaturesChecked);
    }

    @Override
    public void showClimaControl() {
        chargingSettingsItem.setVisibility(View.VISIBLE);
        chargingSettingsItem.setStyleEnabled(true);
        // Opens the base URL through the command web view, which also sends the vin.
        chargingSettingsItem.setOnClickListener(v -> openSsoCommandWebView(linkoutUrlProvider.getBaseUrl(), R.string.Charging_Settings_Title));
    }

    @Override
    public void showRemoteConfigStatus(Enablement enablement) {
        remoteConfigurationItem.setVisibility(View.VISIBLE);
        remoteConfigurationItem.setStyleEnabled(false);
        remoteConfigurationItem.setOnClickListener(v -> {
            serviceDialogFactory.showServiceDialog(enablement, this, false);
        });
    }

    @Override
    public void hideLeaAssistant() {
        leaPredictiveEQSettingsItem.setVisibility(View.GONE);
        leaPredictiveEQSettingsItem.setOnClickListener(null);
    }

    @Override
    public void showBluetoothFeaturesStatus(Enablement enablement) {
        // The row itself opens the service dialog, while the switch inside it is forced off and
        // made unclickable.
        bluetoothFeaturesItem.setStyleEnabled(false);
        bluetoothFeaturesItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
        SwitchCompat toggleButton = bluetoothFeaturesItem.getToggleButton();
        // The listener is removed before unchecking, so this forced false never reaches
        // presenter.onBluetoothToggled. Only setBluetoothSwitchState attaches it again.
        toggleButton.setOnCheckedChangeListener(null);
        toggleButton.setChecked(false);
        toggleButton.setClickable(false);
    }

    /**
     * Dispatches on the view tag. setBluetoothSwitchState sets the tag before it attaches this
     * listener, so the cast and switch always see "bluetoothFeaturesSwitch". Only that tag
     * forwards the new state to the presenter.
     */
    private void initBluetoothSwitchListener() {
        bluetoothSwitchListener = (buttonView, isChecked) -> {
            String tagString = (String) buttonView.getTag();
            switch(tagString) {
                case "bluetoothFeaturesSwitch":
                    presenter.onBluetoothToggled(isChecked);
                    break;
                default:
                    break;
            }
        };
    }

    /**
     * Makes the switch clickable again but does not reattach the checked listener. That happens
     * only when setBluetoothSwitchState runs.
     */
    @Override
    public void showBluetoothFeatures() {
        bluetoothFeaturesItem.setVisibility(View.VISIBLE);
        bluetoothFeaturesItem.setStyleEnabled(true);
        bluetoothFeaturesItem.setOnClickListener(null);
        bluetoothFeaturesItem.getToggleButton().setClickable(true);
    }

    @Override
    public void hideRemoteConfiguration() {
        remoteConfigurationItem.setVisibility(View.GONE);
    }

    /**
     * Also drops the checked listener, so nothing reaches the presenter until
     * setBluetoothSwitchState attaches it again.
     */
    @Override
    public void hideBluetoothFeatures() {
        bluetoothFeaturesItem.setVisibility(View.GONE);
        bluetoothFeaturesItem.setStyleEnabled(false);
        bluetoothFeaturesItem.setOnClickListener(null);
        bluetoothFeaturesItem.getToggleButton().setOnCheckedChangeListener(null);
    }

    /**
     * INVISIBLE hides the row. ACTIVATED shows it at full opacity and opens DepartureTimesActivity
     * for vin. Any other value, for example a not-yet-activated state, shows it at 0.4 alpha with
     * a click that opens the service dialog.
     */
    private void updateDepartureTimes(Enablement enablement) {
        if (enablement == Enablement.INVISIBLE) {
            departureTimesContainer.setVisibility(View.GONE);
            return;
        }
        departureTimesContainer.setVisibility(View.VISIBLE);
        departureTimesContainer.setAlpha((enablement == Enablement.ACTIVATED) ? 1.0f : 0.4f);
        if (enablement == Enablement.ACTIVATED) {
            departureTimesContainer.setOnClickListener(v -> {
                DepartureTimesActivity.start(this, vin);
            });
        } else {
            departureTimesContainer.setOnClickListener(v -> {
                serviceDialogFactory.showServiceDialog(enablement, this, false);
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picks up the license plate returned by the edit screen; it is shown in onResume
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();

            if (extras != null) {
                currentLicense = extras.getString("CURRENT_LICENSE");
            }
        }
    }

    public void onBackButtonClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_settings_activity);

        // Must follow setContentView, because the binder looks up views in the inflated layout.
        ButterKnife.bind(this);

        // Dismissed by showCarSettings, showError or showLoadError.
        showLoadingDialog();

        presenter = new CarSettingsPresenter(this, this);
        vin = getIntent().getStringExtra("VIN");
        // Paired with removeConnectionListener in onDestroy, so the companion does not keep
        // calling a destroyed activity.
        companion.addConnectionListener(this);
    }

    @Override
    public void onDataUpdated() {
        // Each companion data update reloads only the aux heat time, which comes back through
        // showAuxHeatTime.
        presenter.loadAuxHeatTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        companion.removeConnectionListener(this);
    }

    public void editCarLicensePlateClicked() {
        // Cleared so a value from an earlier edit is not applied again if this edit returns
        // nothing.
        currentLicense = null;
        overridePendingTransition(R.anim.slide_up, 0);
        EditCarLicensePlateActivity.start(this, vin, vehicleLicense.getText().toString());
    }

    @Override
    public void onPause() {
        // The presenter is stopped before the base class pauses. onResume restarts the flow with
        // onVinChanged.
        presenter.stop();
        super.onPause();
    }

    public void onNotificationSettingsContainerClicked() {
        startActivity(new Intent(this, NotificationSettingsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt before the presenter is triggered, so callbacks that call
        // setBluetoothSwitchState attach a current listener.
        initBluetoothSwitchListener();
        if (presenter == null) {
            presenter = new CarSettingsPresenter(this, this);
        }
        presenter.onVinChanged("CarSettingsActivity");

        // Shows a plate returned by the edit screen. onActivityResult runs before onResume when
        // returning from it.
        if (currentLicense != null) {
            vehicleLicense.setText(currentLicense);
        }

        updateProfileMessageBadge(txtProfileIconCircleBadge);
    }

    private void loadVehicleImage(String url) {
        // runOnUiThread runs the load at once when already on the main thread, and otherwise posts
        // it there.
        runOnUiThread(() -> imageService.loadImage(url, vehicleImage));
    }

    public void onToolbarInfoClicked() {
        LegalActivity.start(this);
    }

    @Override
    public void showLeaAssistant() {
        leaPredictiveEQSettingsItem.setVisibility(View.VISIBLE);
        leaPredictiveEQSettingsItem.setStyleEnabled(true);
        leaPredictiveEQSettingsItem.setOnClickListener(v -> startActivity(new Intent(this, PredictiveEQSettingsActivity.class)));
    }

    public void onToolbarProfileIconCliked() {
        ProfileActivity.start(this);
    }

    private void setBluetoothSwitchState(boolean isChecked)
    {
        SwitchCompat v = bluetoothFeaturesItem.getToggleButton();
        // The tag must be set before the listener is attached, because the listener switches on
        // it.
        v.setTag("bluetoothFeaturesSwitch");
        // Detach the listener so setting the state programmatically does not trigger it
        v.setOnCheckedChangeListener(null);
        v.setChecked(isChecked);
        v.setOnCheckedChangeListener(bluetoothSwitchListener);
        Logger.debug( "setBluetoothFeaturesSwitchState" + isChecked);
    }
}
