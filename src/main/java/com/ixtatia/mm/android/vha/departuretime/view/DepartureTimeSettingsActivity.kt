/*
 * Shows and edits the vehicle's departure-time profile, which can be none, a single time or a
 * weekly schedule. The activity is the view side of a presenter: it creates the presenter in
 * onCreate and asks it to load settings on every resume. Each onSettingsLoaded call stores the new
 * view model and then redraws every section from it. User taps and time-picker changes go back to
 * the presenter as profile-type, time or save requests. Back navigation and the weekly rows may
 * first show confirmation dialogs.
 */
package com.ixtatia.mm.android.vha.departuretime.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TimePicker
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.util.activity.BaseOscarActivity
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeProfileType
import com.ixtatia.mm.android.vha.departuretime.model.DepartureTimeSettingsViewModel
import com.ixtatia.mm.android.vha.departuretime.presenter.DepartureTimeSettingsPresenter
import com.ixtatia.mm.android.vha.departuretime.presenter.IDepartureTimeSettingsContract
import com.ixtatia.mm.android.view.LoadingSpinnerView
import com.ixtatia.mm.android.view.imageview.MmSpinnerImageView
import com.ixtatia.mm.android.view.textviews.OscarTextView
import java.util.Calendar

class DepartureTimeSettingsActivity : BaseOscarActivity(), IDepartureTimeSettingsContract.IDepartureTimeSettingsListener {

    /**
     * Stays null until onCreate, so every call goes through ?. and does nothing before the
     * presenter exists.
     */
    var presenter: IDepartureTimeSettingsContract.IDepartureTimeSettingsPresenter? = null
        private set

    /**
     * Holds the latest model from onSettingsLoaded and stays null until the first load. The bind
     * helpers read this field rather than a parameter, so they show the last delivered state.
     */
    var viewModel: DepartureTimeSettingsViewModel? = null
        private set

    /**
     * Reads the device clock and returns the current hour of day, 0–23, in the default time zone.
     * At 14:05, for example, it returns 14.
     */
    override fun getTimeSlotCount(): Int =
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /**
     * Returns the current minute, 0–59, from the device clock. At 14:05 it returns 5.
     */
    override fun getSelectedProfileIndex(): Int =
        Calendar.getInstance().get(Calendar.MINUTE)

    override fun setupLayout() {
        // Injects this activity's dependencies from the application-wide component.
        OscarApplication.getInstance().component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departure_time_settings)
        // The presenter is built only after setContentView, so any callback it makes can already
        // find the views.
        presenter = DepartureTimeSettingsPresenter(this)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from the weekly editor.
        presenter?.loadSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    /**
     * Called again for each model update, so all listeners and visibilities are reassigned from
     * scratch each time.
     */
    override fun onSettingsLoaded(viewModel: DepartureTimeSettingsViewModel) {
        this.viewModel = viewModel
        // Save is offered only when there are unsaved changes and no load is in progress.
        updateConfirmButton(viewModel.isChanged && !viewModel.isLoading)
        findViewById<LoadingSpinnerView>(R.id.spinner_container).visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
        bindSettingsViews()
        updateSingleSection()
        // The "none" tick shows only when NONE is the current profile type.
        findViewById<ImageView>(R.id.none_check_button).visibility = if (viewModel.profileType != DepartureTimeProfileType.NONE) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.none_content).setOnClickListener {
            presenter?.setProfileType(DepartureTimeProfileType.NONE)
        }
    }

    override fun onBackPressed() {
        val model = viewModel
        // If there are unsaved changes and nothing is loading, back opens a discard prompt instead
        // of closing. Otherwise the activity closes normally.
        if (model != null && model.isChanged && !model.isLoading) {
            cancelMessageDialog()
            return
        }
        super.onBackPressed()
    }

    private fun setupToolbar() {
        findViewById<OscarTextView>(R.id.toolbar_leafpage_title).setText(R.string.VehicleStatus_Battery_Departure_Time)
        // The ?. lets the toolbar set up even when the layout has no cancel button.
        findViewById<ImageView>(R.id.cancel_button)?.apply {
            setImageResource(R.drawable.vector_arrow)
            setOnClickListener { onBackPressed() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindSettingsViews() {
        // The weekly section appears when weekly is already the current profile or the model
        // reports weekly as available. Otherwise it is hidden along with its spinner.
        if ((viewModel?.profileType == DepartureTimeProfileType.WEEKLY) || viewModel?.isWeeklyAvailable == true) {
            updateWeeklySection()
        } else {
            hideWeeklyContent()
        }

        findViewById<OscarTextView>(R.id.weekly_title).apply {
            // The title is dimmed to 40% opacity while a weekly profile is saving.
            alpha = if (viewModel?.isWeeklySaving == true) 0.4f else 1.0f
        }

        // A weekly profile exists or is being saved: open it, otherwise offer to create one
        if (viewModel?.hasWeeklyProfile == true || viewModel?.isWeeklySaving == true) {
            findViewById<LinearLayout>(R.id.weekly_content).setOnClickListener {
                // While saving, a tap explains that the profile is still being saved instead of
                // switching the type.
                if (viewModel?.isWeeklySaving == true) {
                    setWeeklyNotEnabledMessageDialog()
                } else {
                    presenter?.setProfileType(DepartureTimeProfileType.WEEKLY)
                }
            }
            // A tap on the value row both selects weekly and opens the weekly editor.
            findViewById<LinearLayout>(R.id.weekly_value_content).setOnClickListener {
                presenter?.setProfileType(DepartureTimeProfileType.WEEKLY)
                DepartureTimeWeeklySettingsActivity.start(this@DepartureTimeSettingsActivity)
            }
        } else {
            findViewById<LinearLayout>(R.id.weekly_content).setOnClickListener {
                noWeeklyProfileExistsDialog()
            }
            findViewById<LinearLayout>(R.id.weekly_value_content).setOnClickListener {
                noWeeklyProfileExistsDialog()
            }
        }

        // The picker follows the device's 12/24-hour setting. Each change is turned into a time
        // value by TimeUtil.toTime and sent to the presenter.
        findViewById<TimePicker>(R.id.single_time_picker).setIs24HourView(DateFormat.is24HourFormat(this))
        findViewById<TimePicker>(R.id.single_time_picker).setOnTimeChangedListener { _, hourOfDay, minute ->
            presenter?.selectDepartureTime(TimeUtil.toTime(hourOfDay, minute))
        }
    }

    private fun updateSingleSection() {
        if (viewModel?.profileType == DepartureTimeProfileType.SINGLE) {
            showSingleValue()
        } else {
            hideSingleValue()
        }

        // With no model, the row shows time 0L as formatted by TimeUtil.
        findViewById<OscarTextView>(R.id.single_value).text = TimeUtil.formatTime(viewModel?.departureTime ?: 0L,
                true,
                true)

        findViewById<LinearLayout>(R.id.single_content).setOnClickListener {
            presenter?.setProfileType(DepartureTimeProfileType.SINGLE)
        }
    }

    private fun updateWeeklySection() {
        findViewById<LinearLayout>(R.id.weekly_content).visibility = View.VISIBLE
        // The weekly value row appears when weekly is selected or a save is in progress, but the
        // tick appears only for weekly.
        findViewById<LinearLayout>(R.id.weekly_value_content).visibility =
                if (viewModel?.profileType == DepartureTimeProfileType.WEEKLY || viewModel?.isWeeklySaving == true) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.weekly_check_button).visibility =
                if (viewModel?.profileType == DepartureTimeProfileType.WEEKLY) View.VISIBLE else View.GONE

        // The spinner and the arrow swap places, so only one of them is visible at a time.
        if (viewModel?.isWeeklySaving == true) {
            showWeeklySpinner()
        } else {
            hideWeeklySpinner()
        }
    }

    private fun showSingleValue() {
        findViewById<ImageView>(R.id.single_check_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.single_value_content).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                // The row toggles the picker: if the picker is gone, the tap expands it, and
                // otherwise it collapses it.
                if (this@DepartureTimeSettingsActivity.findViewById<LinearLayout>(R.id.single_time_picker_content).visibility == View.GONE) {
                    expandSingleTimePicker()
                } else {
                    collapseSingleTimePicker()
                }
            }
        }
    }

    private fun hideSingleValue() {
        findViewById<ImageView>(R.id.single_check_button).visibility = View.GONE
        findViewById<LinearLayout>(R.id.single_value_content).visibility = View.GONE
        findViewById<LinearLayout>(R.id.single_time_picker_content).visibility = View.GONE
        // Clearing the listener means the hidden row can no longer toggle the picker.
        findViewById<LinearLayout>(R.id.single_value_content).setOnClickListener(null)
    }

    private fun expandSingleTimePicker() {
        findViewById<LinearLayout>(R.id.single_time_picker_content).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.single_arrow_button).setImageResource(R.drawable.icon_arrow_up)

        viewModel?.let {
            val departureTime = it.departureTime
            // Seeds the picker with the model's stored hour and minute so it opens on the saved
            // time.
            findViewById<TimePicker>(R.id.single_time_picker).currentHour = TimeUtil.getHourOfDay(departureTime)
            findViewById<TimePicker>(R.id.single_time_picker).currentMinute = TimeUtil.getMinute(departureTime)
        }
    }

    private fun collapseSingleTimePicker() {
        findViewById<LinearLayout>(R.id.single_time_picker_content).visibility = View.GONE
        findViewById<ImageView>(R.id.single_arrow_button).setImageResource(R.drawable.icon_arrow_down)
    }


    /**
     * Hides the weekly row and tick and stops the spinner, so no animation keeps running while the
     * section is hidden.
     */
    private fun hideWeeklyContent() {
        findViewById<LinearLayout>(R.id.weekly_content).visibility = View.GONE
        findViewById<ImageView>(R.id.weekly_check_button).visibility = View.GONE
        hideWeeklySpinner()
    }

    private fun showWeeklySpinner() {
        findViewById<MmSpinnerImageView>(R.id.img_weekly_Spinning).apply {
            visibility = View.VISIBLE
            // Visibility alone does not animate the image, so startSpinning is called too.
            // hideWeeklySpinner stops it again with stopSpinning.
            startSpinning()
        }

        findViewById<ImageView>(R.id.weekly_arrow).visibility = View.GONE
    }

    private fun hideWeeklySpinner() {
        findViewById<MmSpinnerImageView>(R.id.img_weekly_Spinning).apply {
            visibility = View.GONE
            stopSpinning()
        }

        findViewById<ImageView>(R.id.weekly_arrow).visibility = View.VISIBLE
    }

    private fun updateConfirmButton(isEnabled: Boolean) {
        findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button).apply {
            if (isEnabled) {
                setImageDrawable(getDrawable(R.drawable.icon_confirm_yellow))
                // An enabled button saves through the presenter. A disabled one gets a grey icon
                // and loses its listener, so taps do nothing.
                setOnClickListener { presenter?.saveSettings() }
            } else {
                setImageDrawable(getDrawable(R.drawable.icon_confirm_grey))
                setOnClickListener(null)
            }
        }
    }

    private fun cancelMessageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_Profile_Cancel_Message))
        // OK finishes the activity and leaves the changes unsaved, while Cancel only closes the
        // dialog.
        builder.setPositiveButton(getString(R.string.Okay)) { _, _ -> finish() }
        builder.setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android)) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    private fun noWeeklyProfileExistsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(AppResources.getString(R.string.DepartureTimeWeekly_Profile_NoProfileExists_Title))
        builder.setMessage(getString(R.string.DepartureTimeWeekly_Profile_NoProfileExists_Message))
        builder.setNegativeButton(getString(R.string.Generic_CancelButton_Android)) { dialog, _ -> dialog.dismiss() }
        // Accepting selects weekly and opens the weekly editor so the user can create a profile
        // there.
        builder.setPositiveButton(getString(R.string.Okay)) { _, _ ->
            presenter?.setProfileType(DepartureTimeProfileType.WEEKLY)
            DepartureTimeWeeklySettingsActivity.start(this@DepartureTimeSettingsActivity)
        }
        builder.create().show()
    }

    private fun setWeeklyNotEnabledMessageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(AppResources.getString(R.string.DepartureTimeWeekly_ProfileBeingSaved_Title))
        builder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_ProfileBeingSaved_Message))
        // This dialog only informs the user, so its single button just dismisses it.
        builder.setPositiveButton(getString(R.string.Okay)) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored. A non-null context must be an Activity, or the cast
            // throws.
            context?.let {
                (it as Activity).apply {
                    startActivity(createIntent(this))
                    // The new screen slides up while the current one stays in place.
                    overridePendingTransition(R.anim.slide_up, R.anim.stay)
                }
            }
        }

        fun createIntent(context: Context): Intent {
            // This is an explicit intent with no extras, so the screen gets its whole state from
            // the presenter.
            return Intent(context, DepartureTimeSettingsActivity::class.java)
        }
    }
}
