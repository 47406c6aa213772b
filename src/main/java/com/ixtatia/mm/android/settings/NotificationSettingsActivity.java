/*
 * Shows the per-vehicle notification switches and saves changes to them, acting as the view for
 * NotificationSettingsPresenter. onCreate binds the layout, shows a loading dialog and builds the
 * presenter. onResume rebuilds the shared checkedChangeListener and then calls
 * presenter.onVinChanged, and the presenter drives the screen through the
 * INotificationSettingsListener callbacks, which show, hide, style or check each item. Each toggle
 * carrying the shared listener is identified by its string tag. Any change to such a toggle
 * rebuilds a full VehicleSettings from every item's current state and passes it to the presenter.
 */
package com.ixtatia.mm.android.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.FeatureStatus;
import com.ixtatia.mm.android.features.json.UserGroup;
import com.ixtatia.mm.android.features.json.UserState;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.location.CommuteAlertsActivity;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.settings.presenter.INotificationSettingsListener;
import com.ixtatia.mm.android.settings.presenter.NotificationSettingsPresenter;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.CircleBadgeView;
import com.ixtatia.mm.android.view.listview.OscarSeekBarListItem;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import java.util.List;

import javax.inject.Inject;

public class NotificationSettingsActivity extends BaseAuthenticatedActivity implements INotificationSettingsListener {

  /**
   * ButterKnife.bind in onCreate fills these view fields and the generated binder's unbind nulls
   * them. They have no access modifier so the binder in the same package can assign them.
   */
  TextView titleView;
  ImageView backButton;
  CircleBadgeView txtProfileIconCircleBadge;
  View carSettingsContainer;

  OscarTouchListItem commuteAlertContainer;
  OscarToggleListItem carAndParkingAlarmNotificationItem;
  OscarToggleListItem vehicleUnlockNotificationItem;
  OscarToggleListItem lastMileNotificationItem;
  OscarToggleListItem chargingNotificationItem;
  OscarToggleListItem eqOptimizedNotificationItem;
  OscarToggleListItem preconditionNotificationItem;
  OscarToggleListItem speedFencingNotificationItem;
  OscarTouchListItem valetProtectionContainer;
  OscarToggleListItem leaNotificationItem;
  OscarSeekBarListItem socNotificationItem;
  OscarToggleListItem trafficViolationNotificationContainer;
  OscarToggleListItem trafficRestrictionNotificationContainer;

  /**
   * setupLayout fills these fields through the application component, and they are null until that
   * injection runs.
   */
  @Inject
  ServiceDialogFactory serviceDialogFactory;
  @Inject
  LinkoutUrlProvider linkoutUrlProvider;
  @Inject
  AppPreferences preferences;
  @Inject
  UiOscarErrorActionBuilder errorActionBuilder;

  /**
   * Holds the last settings received through showVehicleSettings. saveVehicleSettings reads its
   * two intelligent flags, so this must be set before any toggle change is saved.
   */
  private VehicleSettings vehicleSettings;
  /**
   * Stored by setBluetoothEnabled and copied unchanged into every VehicleSettings that is saved.
   */
  private boolean bluetoothEnabled;
  private NotificationSettingsPresenter presenter;
  /**
   * One instance is shared by the tagged toggles. It is null until onResume runs
   * createToggleListener.
   */
  private CompoundButton.OnCheckedChangeListener checkedChangeListener;

  /**
   * Only STATE_4 makes these two items visible. Any other group leaves their visibility as the
   * layout or earlier callbacks set it.
   */
  private void showAdvancedNotifications(UserGroup userGroup) {
    if (userGroup == UserGroup.STATE_4) {
      vehicleUnlockNotificationItem.setVisibility(View.VISIBLE);

      chargingNotificationItem.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Opens WebView within the app.
   */
  private void openSsoWebView(String url, int titleRes) {
    SSOWebViewActivity.launch(this, new SSOWebViewConfiguration(url, titleRes, 1));
  }

  /**
   * Builds the single listener that turns a switch change into a save. It dispatches on the
   * switch's tag rather than its id, so each toggle must be tagged before this listener is
   * attached. An unknown tag is ignored, and a null tag would make the string switch throw
   * NullPointerException.
   */
  private void createToggleListener() {
    checkedChangeListener = (buttonView, isChecked) -> {
      String tagValue = (String) buttonView.getTag();
      switch (tagValue) {
        case "carAndParkingAlarmSwitch":
        case "speedFencingSwitch":
        case "vehicleUnlockedSwitch":
        case "lastMileSwitch":
        case "chargingNotificationSwitch":
        case "eqOptimizedNotificationSwitch":
        case "preconditionNotificationSwitch":
        case "leaAssistantSwitch":
        case "socFeaturesSwitch":
        case "trafficViolationSwitch":
        case "trafficRestrictionSwitch":
          // isChecked is the new state of the switch that changed. For example, turning speed
          // fencing off calls saveVehicleSettings(false, true), so the presenter receives false
          // together with the full settings.
          saveVehicleSettings(isChecked, true);
          break;
      }
    };
  }

  /**
   * Snapshots the check state of every item, not just the one that changed, so each save sends the
   * complete set. The presenter's flag is pendingEnabled && authenticated. Both callers here pass
   * true for authenticated, so the flag always equals pendingEnabled.
   */
  private void saveVehicleSettings(boolean pendingEnabled, boolean authenticated) {
    // the intelligent pre-condition/charging flags are carried over from the last loaded settings
    VehicleSettings vehicleSettings = new VehicleSettings(
      carAndParkingAlarmNotificationItem.isChecked(),
      speedFencingNotificationItem.isChecked(),
      vehicleUnlockNotificationItem.isChecked(),
      lastMileNotificationItem.isChecked(),
      chargingNotificationItem.isChecked(),
      preconditionNotificationItem.isChecked(),
      eqOptimizedNotificationItem.isChecked(),
      trafficViolationNotificationContainer.isChecked(),
      trafficRestrictionNotificationContainer.isChecked(),
      preferences.getSelectedVin(),
      bluetoothEnabled,
      leaNotificationItem.isChecked(),
      socNotificationItem.isChecked(),
      socNotificationItem.getProgressChangedValue(),
      this.vehicleSettings.isNotifyOnIntelligentPreCondition(),
      this.vehicleSettings.isNotifyOnIntelligentCharging());

    presenter.saveVehicleSettings(pendingEnabled && authenticated, vehicleSettings);
  }

  /**
   * Handles three cases. INVISIBLE hides the item. ACTIVATED shows it enabled, and a tap opens the
   * commute alerts screen. Any other value shows it in the disabled style, and a tap opens the
   * service dialog for that enablement.
   */
  private void updateCommuteAlert(Enablement enablement) {
    if (enablement == Enablement.INVISIBLE) {
      commuteAlertContainer.setVisibility(View.GONE);
    } else {
      commuteAlertContainer.setVisibility(View.VISIBLE);
      commuteAlertContainer.setStyleEnabled(enablement == Enablement.ACTIVATED);

      if (enablement == Enablement.ACTIVATED) {
        // The click listener is replaced on every call, so the last enablement received decides
        // what a tap does.
        commuteAlertContainer.setOnClickListener(v -> CommuteAlertsActivity.start(this));
      } else {
        commuteAlertContainer.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
      }
    }
  }

  /**
   * Uses the same three-way split as updateCommuteAlert and adds a fixed subtitle. When ACTIVATED,
   * a tap opens the valet protection page for the selected VIN in the in-app web view.
   */
  private void updateValetProtection(Enablement enablement) {
    if (enablement == Enablement.INVISIBLE) {
      valetProtectionContainer.setVisibility(View.GONE);
    } else {
      valetProtectionContainer.setVisibility(View.VISIBLE);
      valetProtectionContainer.setStyleEnabled(enablement == Enablement.ACTIVATED);
      valetProtectionContainer.setSubtitle(AppResources.getString(R.string.Settings_ValetProtection_Message));

      if (enablement == Enablement.ACTIVATED) {
        valetProtectionContainer.setOnClickListener(v -> openSsoWebView(linkoutUrlProvider.buildValetProtectUrl(appPreferences.getSelectedVin()), R.string.Settings_ValetProtection_Title));
      } else {
        valetProtectionContainer.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
      }
    }
  }

  /**
   * Changes only the subtitle text. Visibility is left to showClimaControl, hideClimaControl and the
   * precondition callbacks.
   */
  @Override
  public void showChargingNotificationOn() {
    chargingNotificationItem.setSubtitle(getString(R.string.Settings_EnableChargingProcessNotification_Message));
  }

  /**
   * Hides the charging item along with precondition. setPreconditionNotification shows both again.
   */
  @Override
  public void hidePreconditionNotification() {
    preconditionNotificationItem.setVisibility(View.GONE);
    chargingNotificationItem.setVisibility(View.GONE);
  }

  @Override
  public void hideChargingNotification() {
    // Only the subtitle changes here, and the item keeps its current visibility.
    chargingNotificationItem.setSubtitle(getString(R.string.Settings_EnableChargingNotificationMessage));

  }

  @Override
  public void hideSelectedSocNotification() {
    socNotificationItem.setVisibility(View.GONE);
  }

  /**
   * Enables the row and re-arms its switch, setting the tag before attaching the listener. Unlike
   * setTrafficViolationNotification, it leaves the checked state unchanged.
   */
  @Override
  public void showTrafficViolationNotification() {
    trafficViolationNotificationContainer.setVisibility(View.VISIBLE);
    trafficViolationNotificationContainer.setStyleEnabled(true);
    CompoundButton toggleButton = trafficViolationNotificationContainer.getToggleButton();
    toggleButton.setTag("trafficViolationSwitch");
    toggleButton.setClickable(true);
    toggleButton.setOnCheckedChangeListener(checkedChangeListener);
  }

  /**
   * Removing the row click listener stops the service dialog that showPlateRestrictionStatus
   * attached. The switch's own listener is left as it was.
   */
  @Override
  public void hidePlateRestrictionNotification() {
    trafficRestrictionNotificationContainer.setVisibility(View.GONE);
    trafficRestrictionNotificationContainer.setStyleEnabled(false);
    trafficRestrictionNotificationContainer.setOnClickListener(null);
  }


  @Override
  protected void setupLayout() {
    // Injects the preferences, dialog factory, URL provider and error builder from the application
    // component. All four are null before this call.
    OscarApplication.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void onSettingsReady() {
    // Loading ends by closing the screen, with the dialog dismissed first.
    dismissLoadingDialog();
    finish();
  }

  @Override
  public void showSend2CarState(Send2CarHelper.SendToCarState sendToCarState,
                                Enablement enablement) {
    // The country code "KR" matches in any case, for example "kr", and hides the item whatever the
    // state. Otherwise DEACTIVATED shows the item disabled with a tap opening the service dialog,
    // passing true where every other item passes false. Any other state shows it enabled.
    if (preferences.getCountryCode().equalsIgnoreCase("KR") || sendToCarState == Send2CarHelper.SendToCarState.INVISIBLE) {
      lastMileNotificationItem.setVisibility(View.GONE);
    } else if (sendToCarState == Send2CarHelper.SendToCarState.DEACTIVATED) {
      lastMileNotificationItem.setStyleEnabled(false);
      lastMileNotificationItem.setVisibility(View.VISIBLE);

      lastMileNotificationItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, true));
    } else {
      lastMileNotificationItem.setStyleEnabled(true);
      lastMileNotificationItem.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showFeatureStatus(Enablement enablement) {
    // The listener is removed before unchecking so that setChecked(false) does not save. The
    // switch then stays off and unclickable, so the row tap showing the service dialog is its only
    // action, even when ACTIVATED gives it the enabled style.
    carAndParkingAlarmNotificationItem.getToggleButton().setOnCheckedChangeListener(null);
    carAndParkingAlarmNotificationItem.getToggleButton().setChecked(false);
    carAndParkingAlarmNotificationItem.getToggleButton().setClickable(false);
    carAndParkingAlarmNotificationItem.setVisibility(View.VISIBLE);
    carAndParkingAlarmNotificationItem.setStyleEnabled(enablement == Enablement.ACTIVATED);
    carAndParkingAlarmNotificationItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
  }

  @Override
  public void showVehicleSettings(VehicleSettings vehicleSettings) {
    // Only stores the settings and redraws nothing. saveVehicleSettings takes its last two
    // arguments from this value.
    this.vehicleSettings = vehicleSettings;
  }

  @Override
  public void showCarSettings(CarSettingsViewModel carSettings) {
    // A null model returns before dismissLoadingDialog, so the loading dialog stays up until
    // another callback dismisses it.
    if (carSettings == null) {
      return;
    }
    dismissLoadingDialog();
    backButton.setVisibility(View.VISIBLE);
    titleView.setText(R.string.Settings_Notifications_Title);
    // UserState.valueOf throws IllegalArgumentException if the stored string matches no constant.
    UserState userState = UserState.valueOf(preferences.getUserState());
    showAdvancedNotifications(FeatureStatus.getUserGroupForUserState(userState));

    carSettingsContainer.setVisibility(View.VISIBLE);

    SwitchCompat vehicleUnlockedToggle = vehicleUnlockNotificationItem.getToggleButton();
    // Detach, tag, check, reattach. Restoring the saved state while no listener is attached stops
    // the screen from saving the value it just loaded.
    vehicleUnlockedToggle.setOnCheckedChangeListener(null);
    vehicleUnlockedToggle.setTag("vehicleUnlockedSwitch");
    vehicleUnlockedToggle.setChecked(carSettings.isNotifyOnUnlocked());
    vehicleUnlockedToggle.setOnCheckedChangeListener(checkedChangeListener);

    SwitchCompat lastMileToggle = lastMileNotificationItem.getToggleButton();
    lastMileToggle.setOnCheckedChangeListener(null);
    lastMileToggle.setTag("lastMileSwitch");
    lastMileToggle.setChecked(carSettings.isLastMileNotification());
    lastMileToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void showError(Throwable throwable) {
    dismissLoadingDialog();
    // Every failure is reported as a generic network error with the same fixed message, and the
    // throwable goes to the action that build returns.
    errorActionBuilder
            .setErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
            .setMessage("Error loadCompositeUser")
            .build()
            .handle(throwable);
  }

  @Override
  public void showFeatureStatuses(List<FeatureEnablement> state) {
    // Each feature is passed to FeatureStatusUtil as the name string of its Feature.FeatureName
    // constant.
    updateCommuteAlert(FeatureStatusUtil.getEnablement(state, Feature.FeatureName.COMMUTE_ALERT.name()));
    updateValetProtection(FeatureStatusUtil.getEnablement(state, Feature.FeatureName.VALET_PROTECT.name()));
  }

  @Override
  public void setLeaAssistNotification(boolean activated) {
    // The listener is not cleared before setChecked. If this switch already carries
    // checkedChangeListener and activated differs from its current state, this call fires a save.
    SwitchCompat leaAssistToggle = leaNotificationItem.getToggleButton();
    leaAssistToggle.setTag("leaAssistantSwitch");
    leaAssistToggle.setChecked(activated);
    leaAssistToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void setSelectedSocNotification(boolean activated, Integer level) {
    // A null level returns before anything changes, so the item stays hidden if it was hidden.
    if (level == null) {
      return;
    }

    socNotificationItem.setVisibility(View.VISIBLE);
    socNotificationItem.setProgressChangedValue(level);
    SwitchCompat socNotificationToggle = socNotificationItem.getToggleButton();
    socNotificationToggle.setTag("chargingNotificationSwitch");
    socNotificationToggle.setChecked(activated);
    socNotificationToggle.setOnCheckedChangeListener(checkedChangeListener);
    // The tag the listener sees on a change is "socFeaturesSwitch", which falls in the same save
    // group as the other tags.
    socNotificationToggle.setTag("socFeaturesSwitch");

    // A seek bar change saves with the current switch state as the flag. saveVehicleSettings reads
    // the level back from socNotificationItem instead of using progress.
    socNotificationItem.setOnSeekBarChangeListener(progress -> {
      saveVehicleSettings(socNotificationItem.isChecked(), true);
    });
  }

  @Override
  public void showSpeedAlertStatus(Enablement enablement) {
    // Shows the row in the disabled style, and a row tap opens the service dialog. The switch's
    // listener is removed before it is forced off, so no save fires. showSpeedAlert restores the
    // style and clickability, and setSpeedAlertNotification reattaches the listener.
    speedFencingNotificationItem.setVisibility(View.VISIBLE);
    speedFencingNotificationItem.setStyleEnabled(false);
    speedFencingNotificationItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    SwitchCompat speedFencingToggle = speedFencingNotificationItem.getToggleButton();
    speedFencingToggle.setOnCheckedChangeListener(null);
    speedFencingToggle.setChecked(false);
    speedFencingToggle.setClickable(false);
  }

  /**
   * The stored flag is not shown anywhere and only travels with each save.
   */
  @Override
  public void setBluetoothEnabled(boolean bluetoothEnabled) {
    // The Bluetooth flag is stored as bluetoothEnabled.
    this.bluetoothEnabled = bluetoothEnabled;
  }

  @Override
  public void hideClimaControl() {
    // Hides the charging item and detaches its listeners. showClimaControl shows it again, and
    // setBatteryChargingNotification reattaches the switch listener.
    chargingNotificationItem.setVisibility(View.GONE);
    chargingNotificationItem.setOnClickListener(null);
    chargingNotificationItem.getToggleButton().setOnCheckedChangeListener(null);
  }

  @Override
  public void showClimaControlStatus(Enablement enablement) {
    // Visibility is not changed here. showClimaControl re-enables the style and the switch, and
    // setBatteryChargingNotification restores the switch listener.
    chargingNotificationItem.setStyleEnabled(false);
    chargingNotificationItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    SwitchCompat chargingNotificationToggle = chargingNotificationItem.getToggleButton();
    chargingNotificationToggle.setOnCheckedChangeListener(null);
    chargingNotificationToggle.setChecked(false);
    chargingNotificationToggle.setClickable(false);
  }

  @Override
  public void setTrafficViolationNotification(boolean activated) {
    // Uses the same ordering as setLeaAssistNotification, so an already attached listener fires
    // here when the state changes.
    SwitchCompat trafficViolationToggle = trafficViolationNotificationContainer.getToggleButton();
    trafficViolationToggle.setTag("trafficViolationSwitch");
    trafficViolationToggle.setChecked(activated);
    trafficViolationToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void hideCarAlarm() {
    carAndParkingAlarmNotificationItem.setOnClickListener(null);
    carAndParkingAlarmNotificationItem.getToggleButton().setOnCheckedChangeListener(null);
    carAndParkingAlarmNotificationItem.setVisibility(View.GONE);
  }

  @Override
  public void showPlateRestrictionStatus(Enablement enablement) {
    // Same pattern as showTrafficViolationStatus, applied to the plate restriction row.
    trafficRestrictionNotificationContainer.setStyleEnabled(false);
    trafficRestrictionNotificationContainer.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    SwitchCompat trafficRestrictionToggle = trafficRestrictionNotificationContainer.getToggleButton();
    trafficRestrictionToggle.setOnCheckedChangeListener(null);
    trafficRestrictionToggle.setChecked(false);
    trafficRestrictionToggle.setClickable(false);
  }

  @Override
  public void setRangeAssistNotification(boolean activated) {
    // The state is set before the tag and listener. If this switch already carries
    // checkedChangeListener from an earlier call, this setChecked is what triggers a save.
    eqOptimizedNotificationItem.getToggleButton().setChecked(activated);
    eqOptimizedNotificationItem.getToggleButton().setTag("eqOptimizedNotificationSwitch");
    eqOptimizedNotificationItem.getToggleButton().setOnCheckedChangeListener(checkedChangeListener);
    eqOptimizedNotificationItem.setVisibility(View.VISIBLE);
  }

  @Override
  public void showSpeedAlert() {
    // Clears the row listener set by showSpeedAlertStatus, so a row tap no longer opens the
    // service dialog.
    speedFencingNotificationItem.setVisibility(View.VISIBLE);
    speedFencingNotificationItem.setStyleEnabled(true);
    speedFencingNotificationItem.setOnClickListener(null);
    speedFencingNotificationItem.getToggleButton().setClickable(true);
  }

  @Override
  public void showTrafficViolationStatus(Enablement enablement) {
    trafficViolationNotificationContainer.setStyleEnabled(false);
    trafficViolationNotificationContainer.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    SwitchCompat violationToggle = trafficViolationNotificationContainer.getToggleButton();
    violationToggle.setOnCheckedChangeListener(null);
    violationToggle.setChecked(false);
    violationToggle.setClickable(false);
  }

  @Override
  public void setBatteryChargingNotification(boolean activated) {
    // Uses the same ordering as setLeaAssistNotification. It also reattaches the switch listener
    // that hideClimaControl removed.
    SwitchCompat chargingNotificationToggle = chargingNotificationItem.getToggleButton();
    chargingNotificationToggle.setTag("chargingNotificationSwitch");
    chargingNotificationToggle.setChecked(activated);
    chargingNotificationToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void hideSpeedAlert() {
    // Removes both the row and switch listeners along with hiding. showSpeedAlert and
    // setSpeedAlertNotification restore them separately.
    speedFencingNotificationItem.setOnClickListener(null);
    speedFencingNotificationItem.getToggleButton().setOnCheckedChangeListener(null);
    speedFencingNotificationItem.setVisibility(View.GONE);
  }

  @Override
  public void showLeaAssistStatus(Enablement enablement) {
    leaNotificationItem.setStyleEnabled(false);
    leaNotificationItem.setOnClickListener(v -> serviceDialogFactory.showServiceDialog(enablement, this, false));
    SwitchCompat leaNotificationToggle = leaNotificationItem.getToggleButton();
    leaNotificationToggle.setOnCheckedChangeListener(null);
    leaNotificationToggle.setChecked(false);
    leaNotificationToggle.setClickable(false);
  }

  @Override
  public void setSpeedAlertNotification(boolean activated) {
    SwitchCompat speedFencingToggle = speedFencingNotificationItem.getToggleButton();
    speedFencingToggle.setTag("speedFencingSwitch");
    speedFencingToggle.setChecked(activated);
    speedFencingToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void showCarAlarm() {
    // Undoes showFeatureStatus except for the switch listener, which setCarAlarmNotification
    // reattaches.
    carAndParkingAlarmNotificationItem.setVisibility(View.VISIBLE);
    carAndParkingAlarmNotificationItem.setStyleEnabled(true);
    carAndParkingAlarmNotificationItem.setOnClickListener(null);
    carAndParkingAlarmNotificationItem.getToggleButton().setClickable(true);
  }

  @Override
  public void showClimaControl() {
    chargingNotificationItem.setVisibility(View.VISIBLE);
    chargingNotificationItem.setStyleEnabled(true);
    chargingNotificationItem.setOnClickListener(null);
    chargingNotificationItem.getToggleButton().setClickable(true);
  }

  @Override
  public void setTrafficRestrictionNotification(boolean enabled) {
    SwitchCompat trafficRestrictionToggle = trafficRestrictionNotificationContainer.getToggleButton();
    trafficRestrictionToggle.setTag("trafficRestrictionSwitch");
    trafficRestrictionToggle.setChecked(enabled);
    trafficRestrictionToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void setCarAlarmNotification(boolean activated) {
    SwitchCompat carAndParkingAlarmToggle = carAndParkingAlarmNotificationItem.getToggleButton();
    carAndParkingAlarmToggle.setTag("carAndParkingAlarmSwitch");
    carAndParkingAlarmToggle.setChecked(activated);
    carAndParkingAlarmToggle.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void setPreconditionNotification(boolean activated) {
    // Shows the charging item along with precondition, mirroring hidePreconditionNotification,
    // which hides both.
    preconditionNotificationItem.getToggleButton().setChecked(activated);
    preconditionNotificationItem.getToggleButton().setTag("preconditionNotificationSwitch");
    preconditionNotificationItem.getToggleButton().setOnCheckedChangeListener(checkedChangeListener);
    preconditionNotificationItem.setVisibility(View.VISIBLE);
    chargingNotificationItem.setVisibility(View.VISIBLE);
  }

  public void onBackButtonClicked() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must run before ButterKnife.bind, because the binder looks up every view by
    // id in this layout.
    setContentView(R.layout.notification_settings_activity);
    ButterKnife.bind(this);
    // The dialog stays until showCarSettings with a non-null model, showError or onSettingsReady
    // dismisses it.
    showLoadingDialog();
    // The presenter is created here, and onResume creates it again only if the field is still
    // null.
    presenter = new NotificationSettingsPresenter(this, this);
  }

  @Override
  public void onDataUpdated() {
  }

  @Override
  public void onPause() {
    // Stops the presenter before the base pause. onResume calls onVinChanged again on the same
    // presenter.
    presenter.stop();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A new listener is built on every resume, before onVinChanged, so the callbacks that follow
    // attach a non-null one. Switches wired in an earlier resume keep the older instance, which
    // behaves the same.
    createToggleListener();
    if (presenter == null) {
      presenter = new NotificationSettingsPresenter(this, this);
    }
    presenter.onVinChanged("NotificationSettingsActivity");
    updateProfileMessageBadge(txtProfileIconCircleBadge);
  }

  public void onToolbarInfoClicked() {
    LegalActivity.start(this);
  }

  public void onToolbarProfileIconCliked() {
    ProfileActivity.start(this);
  }

  @Override
  public void showPlateRestrictionNotification() {
    // Same steps as showTrafficViolationNotification: the checked state is kept, and the switch is
    // tagged and then rearmed.
    trafficRestrictionNotificationContainer.setVisibility(View.VISIBLE);
    trafficRestrictionNotificationContainer.setStyleEnabled(true);
    CompoundButton toggleButton = trafficRestrictionNotificationContainer.getToggleButton();
    toggleButton.setTag("trafficRestrictionSwitch");
    toggleButton.setClickable(true);
    toggleButton.setOnCheckedChangeListener(checkedChangeListener);
  }

  @Override
  public void hideLeaAssist() {
    // showLeaAssist shows the row again but does not reattach the switch listener;
    // setLeaAssistNotification does that.
    leaNotificationItem.setVisibility(View.GONE);
    leaNotificationItem.setOnClickListener(null);
    leaNotificationItem.getToggleButton().setOnCheckedChangeListener(null);
  }

  @Override
  public void hideTrafficViolationNotification() {
    // Clears the row click listener together with hiding, but leaves the switch listener attached.
    trafficViolationNotificationContainer.setVisibility(View.GONE);
    trafficViolationNotificationContainer.setStyleEnabled(false);
    trafficViolationNotificationContainer.setOnClickListener(null);
  }

  @Override
  public void hideRangeAssistNotification() {
    // Only hides the row, so the switch keeps any listener it had.
    eqOptimizedNotificationItem.setVisibility(View.GONE);
  }

  @Override
  public void showLeaAssist() {
    leaNotificationItem.setVisibility(View.VISIBLE);
    leaNotificationItem.setStyleEnabled(true);
    leaNotificationItem.setOnClickListener(null);
    leaNotificationItem.getToggleButton().setClickable(true);
  }
}
