/*
 * Lets the user switch holiday mode on or off, pick its start and end dates, and send the choice
 * to a presenter. Each resume resets the toggle and date labels, creates the presenter once, and
 * asks it to load the stored settings. The loaded or failed result returns through the listener
 * callbacks, which close the loading dialog. The toggle and the two date pickers edit the shared
 * startDate, endDate and label state. Confirming shows the loading dialog and passes the toggle
 * state and both label texts to the presenter, and success finishes the activity.
 */
package com.ixtatia.mm.android.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.errorhandling.ui.UiOscarErrorActionBuilder;
import com.ixtatia.mm.android.errorhandling.ui.model.UiErrorType;
import com.ixtatia.mm.android.location.HolidayModeView;
import com.ixtatia.mm.android.settings.json.HolidayModeSettings;
import com.ixtatia.mm.android.settings.presenter.HolidayModePresenter;
import com.ixtatia.mm.android.settings.presenter.IHolidayModeSettingsListener;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.util.activity.BaseAuthenticatedActivity;
import com.ixtatia.mm.android.view.listview.OscarToggleListItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

public class HolidayModeActivity extends BaseAuthenticatedActivity implements IHolidayModeSettingsListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and must not be used before
     * that call.
     */
    TextView titleView;

    ImageView confirmButton;

    OscarToggleListItem holidayModeSettingsToggle;

    HolidayModeView startOfHoliday;

    DatePicker startOfHolidayDatePicker;

    HolidayModeView endOfHoliday;

    DatePicker endOfHolidayDatePicker;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    UiOscarErrorActionBuilder errorActionBuilder;

    /**
     * Last settings delivered by the presenter. It is null until the first load completes, and
     * both the toggle listener and setHolidayModeActive branch on it.
     */
    private HolidayModeSettings holidaySettings;
    private HolidayModePresenter presenter;
    private SimpleDateFormat dateFormat;

    /**
     * Working dates behind the two pickers. They are seeded from the loaded settings when holiday
     * mode is active, or from the current time when a picker opens with no date, and the picker
     * listeners change them in place.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * Keeps each toggle's real listener so setToggleChecked can detach it, change the state and
     * reattach the same listener.
     */
    private final Map<SwitchCompat, CompoundButton.OnCheckedChangeListener> toggleListeners = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HolidayModeActivity.class);
    }

    // updates the toggle without triggering its listener
    private void setToggleChecked(CompoundButton toggle, boolean isChecked) {
        // If the toggle has no entry in the map, get returns null and the toggle ends up with no
        // listener, so setupToggleListener must run first.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(isChecked);
        toggle.setOnCheckedChangeListener(toggleListeners.get(toggle));
    }

    private void showHolidayDates(String startDateText, String endDateText) {
        startOfHoliday.setHolidayDateType(getString(R.string.PEQ_Settings_Start_Of_Holiday_Title));
        startOfHoliday.setHolidayDate(startDateText);

        endOfHoliday.setHolidayDateType(getString(R.string.PEQ_Settings_End_Of_Holiday_Title));
        endOfHoliday.setHolidayDate(endDateText);
    }

    private DatePicker.OnDateChangedListener createEndDateListener() {
        return (view, year, month, day) -> {
            // DatePicker passes a zero-based month, which matches Calendar's, so the value is set
            // without adjustment.
            endDate.set(year, month, day);
            String date = dateFormat.format(endDate.getTime());
            endOfHoliday.setHolidayDate(date);
            // Confirm is set from whether the other label still shows the select placeholder. For
            // example, picking an end date while the start label reads the placeholder leaves
            // confirm disabled.
            setConfirmEnabled(!startOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title)));
        };
    }

    private DatePicker.OnDateChangedListener createStartDateListener() {
        return (view, year, month, day) -> {
            startDate.set(year, month, day);
            String date = dateFormat.format(startDate.getTime());
            startOfHoliday.setHolidayDate(date);
            setConfirmEnabled(!endOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title)));
        };
    }

    private void setupToggleListener() {
        // Calls setHolidayModeActive first, which reapplies the checked state with this listener
        // detached and updates which date rows are shown.
        CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> {
            setHolidayModeActive(isChecked);
            //Case 1: Holiday Mode is active: Deactivate Holiday Mode
            if (holidaySettings != null && holidaySettings.isActive() && !isChecked) {
                // Resets the working dates to the stored ones and enables confirm, so switching
                // off can be saved without picking new dates.
                endDate = DateFormatUtils.toCalendar(String.valueOf(holidaySettings.getEndDate()));
                startDate = DateFormatUtils.toCalendar(String.valueOf(holidaySettings.getStartDate()));
                setConfirmEnabled(true);
            }
            //Case 2: Holiday Mode is deactivated and user activates Holiday Mode and has set a start and end date before
            else if (holidaySettings != null && !holidaySettings.isActive() && isChecked &&
                holidaySettings.getStartDate() != null && holidaySettings.getEndDate() != null) {
                setConfirmEnabled(true);
            }
        };
        // The listener is only recorded here; setToggleChecked is what installs it on the toggle's
        // switch.
        toggleListeners.put(holidayModeSettingsToggle.getToggleButton(), listener);
    }

    private void setConfirmEnabled(boolean isEnabled) {
        // Disabling only swaps the icon and the enabled flag. Enabling also installs a click
        // listener, replacing any earlier one.
        confirmButton.setEnabled(isEnabled);
        if (!isEnabled) {
            confirmButton.setImageResource(R.drawable.icon_confirm_grey);
        } else {
            confirmButton.setImageResource(R.drawable.icon_confirm_yellow);
            confirmButton.setOnClickListener(v -> {
                showLoadingDialog();
                // The toggle and both label texts are read at click time. A label holds yyyy-MM-dd
                // once a picker has set it, and otherwise the formatted stored date or the select
                // placeholder.
                presenter.updateHolidayMode(holidayModeSettingsToggle.isToggleChecked(),
                    startOfHoliday.getHolidayDate(),
                    endOfHoliday.getHolidayDate());
            });
        }
    }

    private void setHolidayModeActive(boolean isChecked) {
        setToggleChecked(holidayModeSettingsToggle.getToggleButton(), isChecked);
        // Both pickers collapse whenever the mode is applied, so a toggle change closes any open
        // picker.
        startOfHolidayDatePicker.setVisibility(View.GONE);
        endOfHolidayDatePicker.setVisibility(View.GONE);
        if (!isChecked) {
            startOfHoliday.setVisibility(View.GONE);
            endOfHoliday.setVisibility(View.GONE);
        } else {
            startOfHoliday.setVisibility(View.VISIBLE);
            endOfHoliday.setVisibility(View.VISIBLE);
            if (holidaySettings != null) {
                if (holidaySettings.getStartDate() == null) {
                    // With no start date the end row is dimmed and not clickable; startOfHolioday
                    // restores it once a start is picked.
                    endOfHoliday.setAlpha(0.4f);
                    endOfHoliday.setClickable(false);
                }
                // Missing dates show the select placeholder, which is the text the picker
                // listeners and confirm checks compare against.
                String startDate = holidaySettings.getStartDate() == null ?
                    getString(R.string.PEQ_Holidaymode_Select_Title) : DateFormatUtils.formatDate(holidaySettings.getStartDate());
                String endDate = holidaySettings.getEndDate() == null ?
                    getString(R.string.PEQ_Holidaymode_Select_Title) : DateFormatUtils.formatDate(holidaySettings.getEndDate());
                showHolidayDates(startDate, endDate);
            }
        }
    }

    @Override
    public void onHolidayModeStarted() {
        dismissLoadingDialog();
        finish();
    }

    @Override
    protected void setupLayout() {
        // Injects networkFailureToastHandler, errorActionBuilder and the base class members
        // through the application component.
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onHolidayModeSettingsLoaded(HolidayModeSettings holidaySettings) {
        dismissLoadingDialog();
        // Called by the presenter after loadHolidayMode. A null result leaves the toggle off and
        // the labels as onResume set them.
        this.holidaySettings = holidaySettings;
        boolean isActive = false;
        // activate toggle if HolidayMode is active
        if (this.holidaySettings != null && holidaySettings.isActive()) {
            // Only an active mode seeds the working dates; otherwise a picker seeds its date from
            // the current time when it first opens with none.
            startDate = DateFormatUtils.toCalendar(String.valueOf(holidaySettings.getStartDate()));
            endDate = DateFormatUtils.toCalendar(String.valueOf(holidaySettings.getEndDate()));
            isActive = true;
        }
        setHolidayModeActive(isActive);
    }

    @SuppressWarnings("unused")
    protected void close() {
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    protected void endOfHoliday() {
        // Tapping the end row toggles its picker, and opening it hides the start picker.
        if (endOfHolidayDatePicker.getVisibility() == View.VISIBLE) {
            endOfHolidayDatePicker.setVisibility(View.GONE);
        } else {
            endOfHolidayDatePicker.setVisibility(View.VISIBLE);
            startOfHolidayDatePicker.setVisibility(View.GONE);
            DatePicker.OnDateChangedListener listener = createEndDateListener();
            if (endDate == null) {
                endDate = Calendar.getInstance();
            }
            int year = endDate.get(Calendar.YEAR);
            int month = endDate.get(Calendar.MONTH);
            int day = endDate.get(Calendar.DAY_OF_MONTH);
            endOfHolidayDatePicker.init(year, month, day, listener);
            // The label is written right away, so opening the picker counts as choosing the shown
            // date, for example today's date when none was set.
            endOfHoliday.setHolidayDate(dateFormat.format(endDate.getTime()));
            if (!endOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title)) && !startOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title))) {
                setConfirmEnabled(true);
            }
            // The end date cannot be earlier than the start date, or earlier than now if no start
            // date exists yet.
            if (startDate == null) {
                endOfHolidayDatePicker.setMinDate(Calendar.getInstance().getTimeInMillis());
            } else {
                endOfHolidayDatePicker.setMinDate(startDate.getTimeInMillis());
            }
        }
    }

    @Override
    public void onHolidayModeUpdateError(Throwable e) {
        Logger.error("Settings could not be saved in HolidayModeActivity", e);
        dismissLoadingDialog();
        // Save failures go through the shared error action builder as a generic network error, and
        // the screen stays open.
        errorActionBuilder.withErrorType(UiErrorType.GENERIC_NETWORK_ERROR)
            .withMessage(getString(R.string.CommuteAlerts_ErrorMessage))
            .build()
            .handle(e);
    }

    @Override
    public void onHolidayModeLoadError(Throwable e) {
        Logger.error("Holiday Mode Settings could not be fetched in PredictiveEQSettingsActivity", e);
        dismissLoadingDialog();
        // Load failures only show a connection toast; the screen keeps the reset state that
        // onResume applied.
        networkFailureToastHandler.showConnectionError();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_mode_activity);
        ButterKnife.bind(this);
        // The loading dialog stays up until a presenter callback dismisses it.
        showLoadingDialog();
        titleView.setText(getString(R.string.PEQ_Settings_Holiday_Mode_Title));
        // Picker labels use yyyy-MM-dd, formatted with the device's default locale.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void onPause() {
        // Clears the presenter's subscriptions while paused; onResume then starts a new load.
        presenter.clearSubscriptions();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener map must be filled before setToggleChecked, so that the toggle gets its
        // listener back.
        setupToggleListener();
        // Resets to off with placeholder labels before each load, so the previous visit's state
        // does not show while new settings are loading.
        setToggleChecked(holidayModeSettingsToggle.getToggleButton(), false);
        showHolidayDates(getString(R.string.PEQ_Holidaymode_Select_Title), getString(R.string.PEQ_Holidaymode_Select_Title));
        // The presenter is created once and kept across pause and resume.
        if (presenter == null) {
            presenter = new HolidayModePresenter(this, this);
        }
        presenter.loadHolidayMode();
    }

    @SuppressWarnings("unused")
    protected void startOfHolioday() {
        if (startOfHolidayDatePicker.getVisibility() == View.VISIBLE) {
            startOfHolidayDatePicker.setVisibility(View.GONE);
        } else {
            startOfHolidayDatePicker.setVisibility(View.VISIBLE);
            endOfHolidayDatePicker.setVisibility(View.GONE);
            DatePicker.OnDateChangedListener listener = createStartDateListener();
            if (startDate == null) {
                startDate = Calendar.getInstance();
            }
            int year = startDate.get(Calendar.YEAR);
            int month = startDate.get(Calendar.MONTH);
            int day = startDate.get(Calendar.DAY_OF_MONTH);
            startOfHolidayDatePicker.init(year, month, day, listener);
            startOfHoliday.setHolidayDate(dateFormat.format(startDate.getTime()));
            if (!endOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title)) &&
                !startOfHoliday.getHolidayDate().equals(getString(R.string.PEQ_Holidaymode_Select_Title))) {
                setConfirmEnabled(true);
            }
            // Picking a start date makes the end row usable again after setHolidayModeActive
            // dimmed it.
            endOfHoliday.setAlpha(1f);
            endOfHoliday.setClickable(true);
            // Start dates can range from now up to the current end date, if one is set.
            startOfHolidayDatePicker.setMinDate(Calendar.getInstance().getTimeInMillis());
            if (endDate != null) {
                startOfHolidayDatePicker.setMaxDate(endDate.getTimeInMillis());
            }
        }
    }
}
