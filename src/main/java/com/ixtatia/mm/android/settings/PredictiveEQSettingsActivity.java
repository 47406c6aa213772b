/*
 * Screen with two toggles, intelligent preconditioning and intelligent charging, and an entry that
 * opens the holiday mode screen. A PredictiveEQSettingsPresenter loads the data and calls back
 * through the listener methods. showVehicleSettings stores the settings that saveSettings later
 * copies, and showHolidaySettings dims and locks the toggles while holiday mode is active. Each
 * set...Notification method sets its toggle's state and attaches the shared change listener. A
 * user change then goes through that listener to saveSettings and on to the presenter. The
 * presenter is started with onVinChanged in onResume and stopped in onPause.
 */
package com.ixtatia.mm.android.settings;

import android.app.Activity;
import android.content.Intent;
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
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.settings.json.HolidayModeSettings;
import com.ixtatia.mm.android.settings.json.VehicleSettings;
import com.ixtatia.mm.android.settings.models.CarSettingsViewModel;
import com.ixtatia.mm.android.settings.presenter.IPredictiveEQSettingsListener;
import com.ixtatia.mm.android.settings.presenter.PredictiveEQSettingsPresenter;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;
import com.ixtatia.mm.android.view.listview.OscarTouchListItem;

import javax.inject.Inject;

public class PredictiveEQSettingsActivity extends BaseAuthenticatedActivity implements IPredictiveEQSettingsListener {

    View predictiveEqSettingsContainer;

    OscarToggleListItem intelligentPreConditioningContainer;

    OscarToggleListItem intelligentChargingContainer;

    OscarTouchListItem holidayModeContainer;

    TextView titleView;

    ImageView backButton;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    private PredictiveEQSettingsPresenter presenter;
    private VehicleSettings vehicleSettings;
    private HolidayModeSettings holidayModeSettings;

    /**
     * Rebuilt on every onResume. It is attached to a toggle only by the set...Notification
     * callbacks, and it relies on the tags those callbacks set.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Opens the screen with a slide-up enter animation while the calling screen stays in place.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PredictiveEQSettingsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up, R.anim.stay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.predictive_eq_settings_activity);
        ButterKnife.bind(this);

        // The dialog stays up until showCarSettings gets a non-null model, or until showError or
        // onSettingsReady dismisses it.
        showLoadingDialog();
        presenter = new PredictiveEQSettingsPresenter(this, this);

        holidayModeContainer.setOnClickListener(view -> HolidayModeActivity.start(this));
    }

    @Override
    protected void setupLayout() {
        // Fields marked @Inject, such as errorActionBuilder, stay null until this injection runs.
        OscarApplication.getInstance().getAppComponent()
                .inject(this);
    }

    private void initCheckedChangeListener() {
        checkedChangeListener = (buttonView, isChecked) -> {
            // The tag decides what a change means. Both known tags lead to the same save, and a
            // toggle whose tag matches neither case is ignored.
            switch ((String) buttonView.getTag()) {
                case "intelligentPreConditioningSwitch":
                case "intelligentChargingSwitch":
                    // The second argument is always true here, so the presenter's first flag
                    // equals isChecked: switching a toggle on sends true, and switching it off
                    // sends false.
                    saveSettings(isChecked, true);
                    break;
            }
        };
    }

    /**
     * Copies every other field from the last showVehicleSettings value, so that call must have
     * happened before a toggle changes. The VIN is the selected one from the app preferences.
     * The first presenter flag is true only when preventDefault is set and the toggle was turned
     * on.
     */
    private void saveSettings(boolean isChecked, boolean preventDefault) {
        VehicleSettings vehicleSettings = new VehicleSettings(
                this.vehicleSettings.isNotifyOnCarAlarm(),
                this.vehicleSettings.isNotifyOnSpeedFencing(),
                this.vehicleSettings.isNotifyOnUnlocked(),
                this.vehicleSettings.isLastMileNotification(),
                this.vehicleSettings.isNotifyOnBatteryCharging(),
                this.vehicleSettings.isNotifyOnPreconditioning(),
                this.vehicleSettings.isNotifyOnRangeAssist(),
                this.vehicleSettings.isNotifyOnTrafficViolation(),
                this.vehicleSettings.isNotifyOnTrafficRestriction(),
                this.appPreferences.getSelectedVin(),
                this.vehicleSettings.isBluetooth(),
                this.vehicleSettings.isNotifyOnLeaAssist(),
                this.vehicleSettings.isNotifyOnSelectedSoc(),
                this.vehicleSettings.getSelectedSoc(),
                intelligentPreConditioningContainer.isToggleChecked(),
                intelligentChargingContainer.isToggleChecked()
        );

        this.presenter.saveVehicleSettings(preventDefault && isChecked, vehicleSettings);
    }

    @Override
    public void onResume() {
        super.onResume();

        initCheckedChangeListener();
        // The presenter is normally already set in onCreate; this check only avoids creating a
        // second one on each resume.
        if (this.presenter == null) {
            this.presenter = new PredictiveEQSettingsPresenter(this, this);
        }
        this.presenter.onVinChanged("PredictiveEQSettingsActivity");
    }

    @Override
    public void onPause() {
        // Stops the presenter while the screen is not in front; the next onResume starts it again
        // through onVinChanged.
        this.presenter.stop();
        super.onPause();
    }

    @Override
    public void onSettingsReady() {
        // Once the presenter reports that the settings are ready, the loading dialog goes and the
        // screen closes.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void onDataUpdated() {
        // not implemented
    }

    @Override
    public void showHolidaySettings(HolidayModeSettings holidayModeSettings) {
        this.holidayModeSettings = holidayModeSettings;

        // A null setting counts as inactive. When holiday mode is active, both toggles drop to 40%
        // opacity and they and their switches become unclickable; the subtitle then shows the
        // formatted end date.
        if (this.holidayModeSettings != null && this.holidayModeSettings.isActive()) {
            intelligentPreConditioningContainer.setAlpha(0.4f);
            intelligentChargingContainer.setAlpha(0.4f);

            intelligentChargingContainer.getToggleButton()
                    .setClickable(false);
            intelligentChargingContainer.setClickable(false);

            intelligentPreConditioningContainer.getToggleButton()
                    .setClickable(false);
            intelligentPreConditioningContainer.setClickable(false);

            holidayModeContainer.setSubtitle(getString(R.string.PEQ_Settings_Activate_Holiday_Mode_Subtitle, DateFormatUtils.formatDate(this.holidayModeSettings.getEndDate())));
        } else {
            // Restores full opacity and clickability, so a later call with inactive settings
            // undoes an earlier active one.
            intelligentPreConditioningContainer.setAlpha(1f);
            intelligentChargingContainer.setAlpha(1f);

            intelligentChargingContainer.getToggleButton()
                    .setClickable(true);
            intelligentChargingContainer.setClickable(true);

            intelligentPreConditioningContainer.getToggleButton()
                    .setClickable(true);
            intelligentPreConditioningContainer.setClickable(true);

            holidayModeContainer.setSubtitle(getString(R.string.PEQ_Settings_Holiday_Mode_Deactivate_Title));
        }
    }

    @Override
    public void showVehicleSettings(VehicleSettings vehicleSettings) {
        this.vehicleSettings = vehicleSettings;
    }

    @Override
    public void showCarSettings(CarSettingsViewModel carSettings) {
        // A null model leaves the screen unchanged, loading dialog included; a non-null one
        // reveals the back button, title and settings container.
        if (carSettings == null) {
            return;
        }
        this.dismissLoadingDialog();
        this.backButton.setVisibility(View.VISIBLE);
        this.titleView.setText(R.string.Predictive_EQ_Settings_Cell_Title);
        this.predictiveEqSettingsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable throwable) {
        dismissLoadingDialog();
        // Every failure is reported as a generic network error, whatever the throwable is.
        errorActionBuilder.withType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage("Error loadCompositeUser")
                .build()
                .handle(throwable);
    }

    @Override
    public void setIntelligentPreConditionNotification(boolean intelligentPreConditionNotification) {
        SwitchCompat toggleButton = intelligentPreConditioningContainer.getToggleButton();
        toggleButton.setTag("intelligentPreConditioningSwitch");
        // The tag is set before the listener is attached, so the listener finds it. The state is
        // set before this call attaches the listener, so setting it cannot reach saveSettings
        // through that listener.
        toggleButton.setChecked(intelligentPreConditionNotification);

        // While holiday mode is active, no listener is attached here, so changes to this toggle
        // are not saved. For this check to see the holiday state, showHolidaySettings must already
        // have run.
        if (holidayModeSettings != null && holidayModeSettings.isActive()) {
            return;
        }

        toggleButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setIntelligentChargingNotification(boolean intelligentChargingNotification) {
        SwitchCompat toggleButton = intelligentChargingContainer.getToggleButton();
        toggleButton.setTag("intelligentChargingSwitch");
        toggleButton.setChecked(intelligentChargingNotification);

        // Same holiday-mode rule as for the preconditioning toggle.
        if (holidayModeSettings != null && holidayModeSettings.isActive()) {
            return;
        }

        toggleButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void onToolbarInfoClicked() {
        LegalActivity.start(this);
    }

    public void onToolbarProfileIconCliked() {
        ProfileActivity.start(this);
    }

    public void  onBackButtonClicked(){
        finish();
    }
}
