/*
 * Shows two car alarm sensor switches, interior motion and tow-away, and keeps them in step with
 * the presenter's view model. A user flip goes through sendInteriorToggle or sendTowToggle to
 * presenter.setSensorEnabled and shows a loading state until a later update. The presenter calls
 * back onDataUpdated and onCommandFailed to redraw the switches or offer a retry. Only one sensor
 * request may be loading at a time. The presenter runs between onResume and onPause.
 */
package com.ixtatia.mm.android.settings;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ServiceDialogFactory;
import com.ixtatia.mm.android.vha.controller.CarAlarmSensorsPresenter;
import com.ixtatia.mm.android.vha.controller.ICarAlarmSensorsContract;
import com.ixtatia.mm.android.vha.data.command.CarAlarmInteriorCommand;
import com.ixtatia.mm.android.vha.model.CarAlarmSensorsViewModel;
import com.ixtatia.mm.android.view.activities.MmSecondaryLevelViewActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import org.pmw.tinylog.Logger;

public class CarAlarmSensorsActivity extends MmSecondaryLevelViewActivity
        implements ICarAlarmSensorsContract.ICarAlarmSensorListener {
    /**
     * Assigned in onCreate, and every later method assumes it is set.
     */
    private ICarAlarmSensorsContract.ICarAlarmSensorPresenter presenter;
    /**
     * Both items are looked up in setupContent and read by every later method, so setupContent
     * must have run before onResume or any presenter callback.
     */
    protected OscarToggleListItem interiorSensorItem;
    protected OscarToggleListItem towAwaySensorItem;

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public String getScreenTitle() {
        return AppResources.getString(R.string.VehicleStatus_CarAlarm_Title);
    }

    @Override
    public void setupContent(LinearLayout content) {
        // Inflated with attachToRoot false and then added by hand, so the layout is attached once.
        // The items are then found through content, which now holds it.
        View carAlarmSensorsActivity = LayoutInflater.from(this).inflate(R.layout.car_settings_caralarm_activity, content, false);
        content.addView(carAlarmSensorsActivity);

        interiorSensorItem = (OscarToggleListItem) content.findViewById(R.id.interior_sensor_switch_container);
        // The listener fires on every checked change, including changes made from code, and the
        // send methods filter those out by the tag.
        interiorSensorItem.getToggleButton().setOnCheckedChangeListener((button, checked) -> sendInteriorToggle(checked));
        
        towAwaySensorItem = (OscarToggleListItem) content.findViewById(R.id.towaway_sensor_switch_container);
        towAwaySensorItem.getToggleButton().setOnCheckedChangeListener((button, checked) -> sendTowToggle(checked));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the presenter already exists if the base onCreate
        // calls back into this activity.
        presenter = new CarAlarmSensorsPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with start in onResume, so the presenter only runs while the screen is in the
        // foreground.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.start();
        // Draws the current view model at once, rather than waiting for the presenter's first
        // callback.
        onDataUpdated();
    }

    @Override
    public void onDataUpdated() {
        CarAlarmSensorsViewModel vm = presenter.getViewModel();
        
        // With no view model yet, both switches keep their current state.
        if (vm == null) {
            return;
        }

        // A pending sensor is skipped entirely, so its loading state and switch position stay as
        // the user left them until the command settles.
        if (!vm.isInteriorSensorPending()) {
            // Valid status: the switch takes taps and the row does not, loading ends, and the
            // checked state comes from the view model.
            if (vm.isInteriorSensorValid()) {
                interiorSensorItem.setStyleEnabled(true);
                interiorSensorItem.setClickable(false);
                interiorSensorItem.getToggleButton().setClickable(true);
                interiorSensorItem.setLoadingState(OscarToggleListItem.LOADING_STATE_IDLE);
                // The tag marks this setChecked as code-driven, so sendInteriorToggle returns
                // without sending. It is cleared right after so that later user flips are sent.
                interiorSensorItem.getToggleButton().setTag("ToggleFromCode");
                interiorSensorItem.getToggleButton().setChecked(vm.isInteriorSensorEnabled());
                interiorSensorItem.getToggleButton().setTag(null);
            } else {
                // Invalid status greys the row and moves taps from the switch to the row, where
                // the status-unknown dialog is attached further down.
                interiorSensorItem.setStyleEnabled(false);
                interiorSensorItem.setClickable(true);
                interiorSensorItem.getToggleButton().setClickable(false);
            }
        }

        // Same rules as the interior block, applied to the tow-away switch.
        if (!vm.isTowSensorPending()) {
            if (vm.isTowSensorValid()) {
                towAwaySensorItem.setStyleEnabled(true);
                towAwaySensorItem.setClickable(false);
                towAwaySensorItem.getToggleButton().setClickable(true);
                towAwaySensorItem.setLoadingState(OscarToggleListItem.LOADING_STATE_IDLE);
                towAwaySensorItem.getToggleButton().setTag("ToggleFromCode");
                towAwaySensorItem.getToggleButton().setChecked(vm.isTowSensorEnabled());
                towAwaySensorItem.getToggleButton().setTag(null);
            } else {
                towAwaySensorItem.setStyleEnabled(false);
                towAwaySensorItem.setClickable(true);
                towAwaySensorItem.getToggleButton().setClickable(false);
            }
        }

        // A critical battery overrides the handling above, so both switches stop taking taps and
        // either row opens the battery dialog. For example, a valid tow sensor made its row
        // unclickable above, but setOnClickListener makes the row clickable again.
        if (vm.isBatteryStateCritical()) {
            towAwaySensorItem.getToggleButton().setClickable(false);
            interiorSensorItem.getToggleButton().setClickable(false);
            towAwaySensorItem.setOnClickListener(v -> showBatteryCriticalDialog());
            interiorSensorItem.setOnClickListener(v -> showBatteryCriticalDialog());
        } else {
            // Uses each item's own isStatusValid. A valid row loses any battery listener left from
            // an earlier update, and an invalid row gets the status-unknown dialog.
            if (towAwaySensorItem.isStatusValid()) {
                towAwaySensorItem.setOnClickListener(null);
            } else {
                towAwaySensorItem.setOnClickListener((v -> showStatusUnknownDialog()));
            }
            if (interiorSensorItem.isStatusValid()) {
                interiorSensorItem.setOnClickListener(null);
            } else {
                interiorSensorItem.setOnClickListener((v -> showStatusUnknownDialog()));
            }
        }
    }

    @Override
    public void onCommandFailed(CarAlarmInteriorCommand command, Throwable throwable) {

        // A null throwable is allowed and is just not logged.
        if (throwable != null) {
            Logger.error(throwable.toString());
        }
        if (command != null) {
            String cmd = command.getCommand();
            boolean activating = command.isActivating();
            // Stays null for any command name other than toggleInterior or toggleTow, which ends
            // the method with no dialog and no redraw.
            Integer messageId = null;

            if ("toggleInterior".equals(cmd) && activating) {
                messageId = R.string.VehicleStatus_CarAlarm_Settings_InteriorMotionSensor_RequestOnFailed;
            }
            if ("toggleInterior".equals(cmd) && !activating) {
                messageId = R.string.VehicleStatus_CarAlarm_Settings_InteriorMotionSensor_RequestOffFailed;
            }

            // Example: toggleTow with isActivating false matches only the fourth check, so the
            // tow-away request-off message is chosen.
            if ("toggleTow".equals(cmd) && activating) {
                messageId = R.string.VehicleStatus_CarAlarm_Settings_TowawayProtectionSensor_RequestOnFailed;
            }
            if ("toggleTow".equals(cmd) && !activating) {
                messageId = R.string.VehicleStatus_CarAlarm_Settings_TowawayProtectionSensor_RequestOffFailed;
            }

            if (messageId == null) {
                return;
            }

            new AlertDialog.Builder(this)
                .setTitle(R.string.PreHeatStrategy_SendRequestFailed)
                .setMessage(messageId)
                .setPositiveButton(R.string.Try_Again, (dialog, which) -> {
                    // Try Again resends the same direction through the normal toggle path, so the
                    // retry is still refused when the row status is invalid or the other sensor is
                    // loading.
                    if ("toggleInterior".equals(cmd)) {
                        sendInteriorToggle(activating);
                    } else if ("toggleTow".equals(cmd)) {
                        sendTowToggle(activating);
                    }
                })
                .setNegativeButton(R.string.Cancel,
                    (dialog, which) -> dialog.dismiss())
                .create().show();

            // Redraws from the view model once the dialog is open, so a switch whose request is no
            // longer pending goes back to the reported state.
            onDataUpdated();
        }
    }

    /**
     * Battery warning shown through the shared dialog factory, used by both rows while the battery
     * is critical.
     */
    private void showBatteryCriticalDialog() {
        new ServiceDialogFactory()
            .showDialog(
                this,
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Header),
                AppResources.getString(R.string.VehicleStatus_Battery_Critical_Description));
    }

    private void showStatusUnknownDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.Status_unknown)
                .setMessage(R.string.VehicleStatus_CarAlarm_Settings_SensorStatusUnknown)
                .setPositiveButton(R.string.Okay, (dialog, id) -> dialog.dismiss()).create().show();
    }

    private void sendInteriorToggle(boolean checked) {
        if (interiorSensorItem.getToggleButton().getTag() != null) {
            // The change has been triggered by a state update and not by user input.
            return;
        }
        if (!interiorSensorItem.isStatusValid()) {
            // Make sure it works only for valid statuses.
            return;
        }
        // Only one sensor request may run at a time. While the tow-away request is loading, the
        // flip is undone and a dialog explains why.
        if (towAwaySensorItem.getLoadingState() == OscarToggleListItem.LOADING_STATE_LOADING) {

            // Inverting the current state puts the switch back where it was before the flip, and
            // no command is sent.
            interiorSensorItem.getToggleButton().setChecked(!interiorSensorItem.getToggleButton().isChecked());

            new AlertDialog.Builder(this)
                    .setTitle(R.string.car_alarm_interior_dialog_title)
                    .setMessage(R.string.car_alarm_interior_dialog_message)
                    .setNeutralButton(R.string.Okay, (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else {
            // Stays loading until onDataUpdated finds this sensor not pending and valid, and then
            // resets it to idle.
            interiorSensorItem.setLoadingState(OscarToggleListItem.LOADING_STATE_LOADING);

            presenter.setSensorEnabled("toggleInterior", checked);
        }
    }

    /**
     * Mirrors sendInteriorToggle for the tow-away sensor, blocking it while the interior request
     * is loading.
     */
    private void sendTowToggle(boolean checked) {

        if (towAwaySensorItem.getToggleButton().getTag() != null) {
            // The change has been triggered by a state update and not by user input.
            return;
        }
        if (!towAwaySensorItem.isStatusValid()) {
            // Make sure it works only for valid statuses.
            return;
        }
        if (interiorSensorItem.getLoadingState() == OscarToggleListItem.LOADING_STATE_LOADING) {

            towAwaySensorItem.getToggleButton().setChecked(!towAwaySensorItem.getToggleButton().isChecked());

            new AlertDialog.Builder(this)
                    .setTitle(R.string.car_alarm_towAway_dialog_title)
                    .setMessage(R.string.car_alarm_towAway_dialog_message)
                    .setNeutralButton(R.string.Okay, (dialog, which) -> dialog.dismiss())
                    .create().show();
        } else {
            towAwaySensorItem.setLoadingState(OscarToggleListItem.LOADING_STATE_LOADING);
            presenter.setSensorEnabled("toggleTow", checked);
        }
    }
}
