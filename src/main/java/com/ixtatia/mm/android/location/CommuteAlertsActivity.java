/*
 * Screen where the user switches commute alerts on or off, picks an arrival time and weekdays, and
 * sees the home and work favorites that must be set before alerts can be saved. onCreate binds the
 * views, picking the Sunday-first or Monday-first day row from the locale, and setupViews installs
 * listeners. Each onResume starts two background loads, points of interest and user settings,
 * whose results fill the address views and the switch, days and time on the main thread. Switch,
 * day and time edits go through markChanged, which sets addressChanged and arms the confirm
 * button. Confirming checks the addresses and at least one day before calling updateCommuteAlert
 * and finishing.
 */
package com.ixtatia.mm.android.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.poi.PoiRepository;
import com.ixtatia.mm.android.poi.PointOfInterest;
import com.ixtatia.mm.android.settings.SettingsRepository;
import com.ixtatia.mm.android.settings.json.CommuteAlertSettings;
import com.ixtatia.mm.android.settings.json.UserSettings;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;
import com.ixtatia.mm.android.util.TimeUtil;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is itself the TimePicker's listener, but it registers for time changes only when
 * the picker is opened.
 */
public class CommuteAlertsActivity extends BaseAuthenticatedActivity implements TimePicker.OnTimeChangedListener {

    ViewGroup commuteAlertsContainer;

    OscarToggleListItem commuteAlertsItem;

    TextView toolbarTitle;
    ImageView toolbarConfirm;

    FavoriteLocationView workAddress;

    FavoriteLocationView homeAddress;

    TextView arrivalTimeView;

    TextView timeToWorkHeader;

    TextView weekdaysHeader;

    TimePicker timePicker;

    /**
     * Holder for one day row's buttons, bound separately so its fields point at the visible row
     * only.
     */
    static class Week {
        ToggleButton monday;
        ToggleButton tuesday;
        ToggleButton wednesday;
        ToggleButton thursday;
        ToggleButton friday;
        ToggleButton saturday;
        ToggleButton sunday;
    }

    Week week = new Week();

    /**
     * Two alternative day rows. onCreate hides the one that does not match the first day of the
     * week.
     */
    View daysOfWeekSundayFirst;
    View daysOfWeekMondayFirst;

    @Inject
    OscarToast toast;
    @Inject
    NetworkFailureToastHandler networkFailureHandler;
    @Inject PoiRepository poiRepository;
    @Inject SettingsRepository settingsRepository;
    @Inject UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * Becomes true once the user edits the switch, a day or the time, or an address editor reports
     * a change; nothing in this class resets it. While it is true, confirm stays armed and
     * applySettings leaves the form untouched.
     */
    private boolean addressChanged = false;
    /**
     * Stays at this default unless stored settings hold a non-empty time or the picker reports a
     * change.
     */
    protected String arrivalTime = "09:00";

    /**
     * Built in setupAddressClicks and re-attached by onPoisLoaded after onPoiLoadError has removed
     * them.
     */
    private View.OnClickListener workClickListener;
    private View.OnClickListener homeClickListener;
    /**
     * Set by a failed POI load. While it is true, updateTimeSectionState keeps address editing off
     * even when alerts are on.
     */
    private boolean poiLoadFailed = false;
    /**
     * One listener is shared by the alerts switch and all seven day buttons.
     */
    protected CompoundButton.OnCheckedChangeListener toggleListener;
    /**
     * Filled from the server list or, after a failed load, from local preferences. A null POI or a
     * null address counts as missing when confirming.
     */
    protected PointOfInterest homePoi;
    protected PointOfInterest workPoi;

    public static void start(Context callingActivity) {
        callingActivity.startActivity(createIntent(callingActivity));
    }

    /**
     * Passing null lets applySettings set checked states without each change counting as a user
     * edit.
     */
    private void setDayCheckListeners(CompoundButton.OnCheckedChangeListener listener) {
        week.sunday.setOnCheckedChangeListener(listener);
        week.monday.setOnCheckedChangeListener(listener);
        week.tuesday.setOnCheckedChangeListener(listener);
        week.wednesday.setOnCheckedChangeListener(listener);
        week.thursday.setOnCheckedChangeListener(listener);
        week.friday.setOnCheckedChangeListener(listener);
        week.saturday.setOnCheckedChangeListener(listener);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CommuteAlertsActivity.class);
    }

    @Override
    protected void setupLayout() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void close() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 0 can set the flag, and it never clears it:
        // false || true gives true, and a later true || false stays true.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            addressChanged = addressChanged || data.getBooleanExtra("ADDRESS_CHANGED", false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog stays up until applySettings or one of the error handlers dismisses
        // it.
        showLoadingDialog();
        setContentView(R.layout.commute_alerts_activity);
        // Fills the activity fields, including both day rows, which must exist before the Week
        // holder is bound into one of them.
        ButterKnife.bind(this);

        // Calendar.getInstance uses the default locale. A locale whose week starts on Sunday gets
        // the Sunday-first row, and any other first day gets the Monday-first row.
        if (java.util.Calendar.getInstance().getFirstDayOfWeek() == java.util.Calendar.SUNDAY) {
            ButterKnife.bind(week, daysOfWeekSundayFirst);
            daysOfWeekMondayFirst.setVisibility(View.GONE);
        } else {
            ButterKnife.bind(week, daysOfWeekMondayFirst);
            daysOfWeekSundayFirst.setVisibility(View.GONE);
        }
        // Runs after binding because it dereferences the bound views.
        setupViews();
    }

    @Override
    public void onPause() {
        // Drops the loads started in onResume, along with any pending save, so no result reaches
        // the views while paused. onResume starts both loads again.
        clearSubscriptions();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // subscribeOn runs the fetch on the IO scheduler and observeOn delivers the result on the
        // main thread, where views may be touched. The two loads are independent and may finish in
        // either order.
        addSubscription(poiRepository.getPois()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onPoisLoaded, this::onPoiLoadError));

        addSubscription(settingsRepository.loadSettings(appPreferences.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::applySettings, this::onSettingsLoadError));
    }

    // region loading / saving data
    private void applySettings(UserSettings userSettings) {
        // The confirm state follows addressChanged, so returning from an editor that reported a
        // change arms confirm here.
        updateConfirmButton(addressChanged);
        // With pending edits, stored values are not reapplied, so on-screen choices survive a
        // resume and only the section styling is refreshed.
        if (!addressChanged) {
            // When no commute settings are stored, the section is dimmed and the time and day
            // controls are disabled, while the switch keeps its current state.
            if (userSettings == null || userSettings.getCommuteAlertSettings() == null) {
                updateTimeSectionState(false);
                setTimeAndDaysEnabled(false);
            } else {
                boolean enabled = userSettings.isNotifyOnTraffic();
                SwitchCompat toggleButton = commuteAlertsItem.getToggleButton();
                // The listener is detached around setChecked so this programmatic change does not
                // run markChanged and arm confirm.
                toggleButton.setOnCheckedChangeListener(null);
                toggleButton.setChecked(enabled);
                toggleButton.setOnCheckedChangeListener(toggleListener);
                setTimeAndDaysEnabled(enabled);
                CommuteAlertSettings commuteAlertSettings = userSettings.getCommuteAlertSettings();
                Set<CommuteAlertSettings.LegacyDayOfWeek> selectedDays = commuteAlertSettings.getNotificationDays();
                // A null set is treated as no days, leaving all seven buttons unchecked.
                if (selectedDays == null) selectedDays = new HashSet<>();
                setDayCheckListeners(null);
                week.sunday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.SUNDAY));
                week.monday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.MONDAY));
                week.tuesday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.TUESDAY));
                week.wednesday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.WEDNESDAY));
                week.thursday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.THURSDAY));
                week.friday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.FRIDAY));
                week.saturday.setChecked(selectedDays.contains(CommuteAlertSettings.LegacyDayOfWeek.SATURDAY));
                setDayCheckListeners(toggleListener);
                // A null or empty stored time keeps the current value, which is "09:00" on first
                // load.
                if (!Strings.isNullOrEmpty(commuteAlertSettings.getArrivalTime())) {
                    arrivalTime = commuteAlertSettings.getArrivalTime();
                }
                arrivalTimeView.setText(TimeUtil.formatForDisplay(arrivalTime));
                timePicker.setCurrentHour(TimeUtil.getHour(arrivalTime));
                timePicker.setCurrentMinute(TimeUtil.getMinute(arrivalTime));
                // The switch was just set from enabled, so this styles the section to match the
                // stored state.
                updateTimeSectionState(commuteAlertsItem.isChecked());
            }
        } else {
            updateTimeSectionState(commuteAlertsItem.isChecked());
        }
        // Reached on every path, so each successful settings load closes the loading dialog.
        dismissLoadingDialog();
    }

    // endregion

    // region poi
    private void loadLocalPois() {
        // Fallback used only after the POI request fails.
        homePoi = appPreferences.getHomePoi();
        workPoi = appPreferences.getWorkPoi();
    }

    private void onPoisLoaded(List<PointOfInterest> pois) {
        // A success clears the failure flag and restores the address click listeners that
        // onPoiLoadError removed.
        poiLoadFailed = false;
        homeAddress.setAddressClickListener(homeClickListener);
        workAddress.setAddressClickListener(workClickListener);
        homePoi = poiRepository.findHomePoi(pois);
        workPoi = poiRepository.findWorkPoi(pois);
        updateAddressViews();
    }

    private void save(boolean enabled, boolean close) {

        // Days are collected from the current button states, whichever row is shown.
        Set<CommuteAlertSettings.LegacyDayOfWeek> days = new HashSet<>();
        if (week.monday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.MONDAY);
        if (week.tuesday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.TUESDAY);
        if (week.wednesday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.WEDNESDAY);
        if (week.thursday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.THURSDAY);
        if (week.friday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.FRIDAY);
        if (week.saturday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.SATURDAY);
        if (week.sunday.isChecked()) days.add(CommuteAlertSettings.LegacyDayOfWeek.SUNDAY);

        // With no day checked, nothing is saved and the incomplete dialog appears. This check
        // ignores enabled, so switching alerts off with every day unchecked also shows the dialog.
        if (days.isEmpty()) {
            showIncompleteDialog();
            return;
        }

        // The update is registered like the other subscriptions. finish runs only when close is
        // true and the update emits, and failures go to onSaveError.
        addSubscription(settingsRepository.updateCommuteAlert(enabled, arrivalTime, days).subscribe((settings) -> {
            if (close) {
                finish();
            }
        }, this::onSaveError));
    }

    /**
     * Every user edit passes through here, so confirm is armed from the first change.
     */
    private void markChanged() {
        this.addressChanged = true;
        updateConfirmButton(addressChanged);
    }

    /**
     * A null POI resets the view to its empty home or work state, and a present one shows its
     * location.
     */
    private void updateAddressViews() {
        if (homePoi == null) {
            homeAddress.setupForHomePoi(null);
        } else {
            homeAddress.setLocation(homePoi);
        }

        if (workPoi == null) {
            workAddress.setupForWorkPoi(null);
        } else {
            workAddress.setLocation(workPoi);
        }
    }

    // endregion

    // region commute alerts
    private void setupAddressClicks() {
        // home favorite
        homeAddress.setupForHomePoi(null);
        // The tap does nothing while alerts are off. The label depends on whether an address
        // exists, but editMode only checks the POI, so a home POI with a null address opens in
        // edit mode with the add label.
        homeClickListener = (View v) -> {
            if (commuteAlertsItem.isChecked()) {
                String buttonLabel = (homePoi != null && homePoi.getAddress() != null) ? getString(R.string.AddAddress_EditHome) : getString(R.string.AddAddress_AddHome);
                boolean editMode = homePoi != null;
                EditFavoriteActivity.startEditor(this, EditHomeFavoriteActivity.class, null, buttonLabel, editMode);
            }
        };
        // The same listener serves both the edit control and the address itself.
        homeAddress.setEditClickListener(homeClickListener);
        homeAddress.setAddressClickListener(homeClickListener);

        // work favorite
        workAddress.setupForWorkPoi(null);
        // Mirrors the home listener for the work favorite.
        workClickListener = (View v) -> {
            if (commuteAlertsItem.isChecked()) {
                String buttonLabel = (workPoi != null && workPoi.getAddress() != null) ? getString(R.string.AddAddress_EditWork) : getString(R.string.AddAddress_AddWork);
                boolean editMode = workPoi != null;
                EditFavoriteActivity.startEditor(this, EditWorkFavoriteActivity.class, null, buttonLabel, editMode);
            }
        };
        workAddress.setEditClickListener(workClickListener);
        workAddress.setAddressClickListener(workClickListener);
    }

    // endregion

    // region private helpers
    private void onSaveError(Throwable throwable) {
        Logger.error("Settings could not be saved in CommuteAlertsActivity", throwable);
        dismissLoadingDialog();
        // Shows a generic network error with the commute-specific message.
        errorActionBuilder.forType(UiErrorType.GENERIC_NETWORK_ERROR)
                .withMessage(getString(R.string.CommuteAlerts_ErrorMessage))
                .build()
                .handle(throwable);
    }

    private void setupViews() {

        toolbarTitle.setText(R.string.CommuteAlerts_Title);

        // Confirm starts disarmed until an edit or a reported address change.
        updateConfirmButton(false);

        // commute alerts toggle
        toggleListener = (toggle, isChecked) -> {
            // Every switch or day change counts as an edit. Only the main switch enables or
            // disables the time and day controls, hides the picker when turned off, and restyles
            // the section.
            markChanged();
            if (toggle == commuteAlertsItem.getToggleButton()) {
                setTimeAndDaysEnabled(isChecked);
                if (!isChecked) {
                    timePicker.setVisibility(View.GONE);
                }
                updateTimeSectionState(isChecked);
            }
        };
        commuteAlertsItem.getToggleButton().setOnCheckedChangeListener(toggleListener);

        setupAddressClicks();

        // Shows the default time until stored settings arrive.
        arrivalTimeView.setText(TimeUtil.formatForDisplay(arrivalTime));
        arrivalTimeView.setOnClickListener(view -> {
            // A tap opens the picker only when it is hidden and alerts are on; any other tap hides
            // it. The time listener is registered after seeding, so the first seeding does not
            // count as an edit.
            if (timePicker.getVisibility() == View.GONE && commuteAlertsItem.isChecked()) {
                timePicker.setCurrentHour(TimeUtil.getHour(arrivalTime));
                timePicker.setCurrentMinute(TimeUtil.getMinute(arrivalTime));
                // The 12- or 24-hour style follows the system time format setting.
                timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(CommuteAlertsActivity.this));
                timePicker.setVisibility(View.VISIBLE);
                timePicker.setOnTimeChangedListener(CommuteAlertsActivity.this);
                timePicker.setNestedScrollingEnabled(true);
            } else {
                timePicker.setVisibility(View.GONE);
            }
        });
    }

    // endregion

    // region misc
    private void showIncompleteDialog() {
        // Keep editing only dismisses the dialog, and exit finishes the activity without saving.
        new AlertDialog.Builder(this)
                .setTitle(R.string.CommuteAlerts_SetupIncompleteDialog_Title_Android)
                .setMessage(R.string.CommuteAlerts_SetupIncompleteDialog_Message)
                .setPositiveButton(R.string.CommuteAlerts_SetupIncompleteDialog_KeepEditing, null)
                .setNegativeButton(R.string.CommuteAlerts_SetupIncompleteDialog_Exit_Android, (dialog, which) -> finish())
                .create()
                .show();
    }

    private void onSettingsLoadError(Throwable throwable) {
        Logger.error("Settings could not be fetched in CommuteAlertsActivity", throwable);
        dismissLoadingDialog();
        networkFailureHandler.showConnectionError();
    }

    private void onPoiLoadError(Throwable throwable) {
        // Falls back to locally stored POIs and turns off address editing. If both POIs are known,
        // a toast warns and the addresses are shown; if either is missing, the failure is handled
        // like a settings load error.
        this.poiLoadFailed = true;
        Logger.warn("Error loading poi service: " + throwable.getMessage());
        loadLocalPois();
        homeAddress.setEditEnabled(false);
        homeAddress.setAddressClickListener(null);
        workAddress.setEditEnabled(false);
        workAddress.setAddressClickListener(null);
        if (homePoi != null && workPoi != null) {
            toast.showToastMessage(getString(R.string.POI_LoadingError_Message));
            updateAddressViews();
        } else {
            onSettingsLoadError(throwable);
        }
    }

    private void updateTimeSectionState(boolean enabled) {
        // Element enabling follows the switch itself, while the alpha below follows the parameter,
        // so the two can differ.
        workAddress.setElementsEnabled(commuteAlertsItem.isChecked());
        homeAddress.setElementsEnabled(commuteAlertsItem.isChecked());
        // After a POI failure, editing stays off whatever the switch state.
        if (poiLoadFailed) {
            workAddress.setEditEnabled(false);
            homeAddress.setEditEnabled(false);
        }
        this.arrivalTimeView.setEnabled(commuteAlertsItem.isChecked());
        // Dims to 0.4 when false and shows at full opacity when true.
        float alpha = enabled ? 1.0f : 0.4f;
        this.arrivalTimeView.setAlpha(alpha);
        this.timeToWorkHeader.setAlpha(alpha);
        this.weekdaysHeader.setAlpha(alpha);
    }

    private void setTimeAndDaysEnabled(boolean enabled) {
        timePicker.setEnabled(enabled);
        week.sunday.setEnabled(enabled);
        week.monday.setEnabled(enabled);
        week.tuesday.setEnabled(enabled);
        week.wednesday.setEnabled(enabled);
        week.thursday.setEnabled(enabled);
        week.friday.setEnabled(enabled);
        week.saturday.setEnabled(enabled);
    }

    private void updateConfirmButton(boolean enabled) {
        if (enabled) {
            toolbarConfirm.setEnabled(true);
            toolbarConfirm.setImageResource(R.drawable.icon_confirm_yellow);
            toolbarConfirm.setOnClickListener((view -> {
                // Missing addresses block the save only while alerts are on. With alerts off,
                // confirming saves with enabled false even without addresses.
                boolean isIncomplete = homePoi == null || homePoi.getAddress() == null || workPoi == null || workPoi.getAddress() == null;
                if (isIncomplete && commuteAlertsItem.isChecked()) {
                    showIncompleteDialog();
                } else {
                    save(commuteAlertsItem.getToggleButton().isChecked(), true);
                }
            }));
        } else {
            // Removing the listener makes the grey icon inert as well as disabled.
            toolbarConfirm.setEnabled(false);
            toolbarConfirm.setImageResource(R.drawable.icon_confirm_grey);
            toolbarConfirm.setOnClickListener(null);
        }
    }

    // endregion

    // region implement OnTimeChangedListener
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // An hour of 7 and a minute of 30 become the stored string through TimeUtil.toTimeString
        // and are shown through formatForDisplay, then the change arms confirm.
        arrivalTime = TimeUtil.toTimeString(hourOfDay, minute);
        arrivalTimeView.setText(TimeUtil.formatForDisplay(arrivalTime));

        markChanged();
    }
    // endregion
}
