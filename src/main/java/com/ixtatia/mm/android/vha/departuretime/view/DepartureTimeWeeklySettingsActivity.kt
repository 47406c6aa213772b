/*
 * Screen that lists weekly departure-time profiles and hands all loading and saving to a presenter
 * built with this activity as its listener. onCreate sets the layout, creates the presenter and
 * then, through setupToolbar, asks it to load. Loaded data is shown in onWeeklySettingsLoaded,
 * which stores the view model and rebinds the list, confirm button, spinner and add row. Adding
 * and editing profiles happen in child activities started for a result, and onActivityResult turns
 * their extras into presenter calls. The stored view model also decides whether back navigation
 * first shows a confirmation dialog.
 */
package com.ixtatia.mm.android.vha.departuretime.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.activity.BaseOscarActivity
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.departuretime.model.WeeklyDepartureTimeSettingsViewModel
import com.ixtatia.mm.android.vha.departuretime.presenter.IWeeklyDepartureTimeSettingsContract
import com.ixtatia.mm.android.vha.departuretime.presenter.WeeklyDepartureTimeSettingsPresenter
import com.ixtatia.mm.android.vha.departuretime.view.recyclerview.WeeklyProfileAdapter
import com.ixtatia.mm.android.view.LoadingSpinnerView
import com.ixtatia.mm.android.view.textviews.OscarTextView

import kotlin.jvm.JvmStatic

class DepartureTimeWeeklySettingsActivity : BaseOscarActivity(), IWeeklyDepartureTimeSettingsContract.IWeeklyDepartureTimeSettingsListener {

    /**
     * Nullable with a private setter: it stays null until onCreate assigns it, and calls made
     * before that through the safe-call operator do nothing.
     */
    var presenter: IWeeklyDepartureTimeSettingsContract.IWeeklyDepartureTimeSettingsPresenter? = null
        private set

    /**
     * Last view model handed to onWeeklySettingsLoaded; while it is still null, onBackPressed
     * skips both dialogs and goes straight back.
     */
    private var viewModel: WeeklyDepartureTimeSettingsViewModel? = null



    override fun setupLayout() {
        // Dependency injection into this activity happens here, through the application-wide
        // component.
        OscarApplication.getInstance().appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departure_time_weekly_settings)
        // Must come before setupToolbar, which starts the load through presenter; if presenter
        // were still null, that load call would be skipped without any error.
        presenter = WeeklyDepartureTimeSettingsPresenter(this)
        setupToolbar()
    }

    private fun setupToolbar(){
        findViewById<OscarTextView>(R.id.toolbar_leafpage_title).setText(R.string.DepartureTimeWeekly_OptionWeeklyProfile)
        // The loaded data is displayed in the listener callback onWeeklySettingsLoaded.
        presenter?.loadWeeklySettings()
        // The toolbar's cancel view is restyled as a back arrow and routed through onBackPressed,
        // so the unsaved-changes checks also apply to it.
        findViewById<ImageView>(R.id.cancel_button)?.let { cancel ->
            cancel.setImageResource(R.drawable.vector_arrow)
            cancel.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Shown when the add row is tapped while the view model reports the limit reached; it only
     * informs the user and has a single dismiss button.
     */
    private fun showOverMaxSelectionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(AppResources.getString(R.string.DepartureTimeWeekly_ConfiguredProfiles_OverMaxSelection_Title))
        builder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_ConfiguredProfiles_OverMaxSelection_Message))
        builder.setNegativeButton(AppResources.getString(R.string.Okay)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Request code 100 comes from the add row below. Both codes read the DEPARTURE_TIME and
     * Weekdays extras, which default to -1 and an empty array when missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (intent != null) {
            if (resultCode == Activity.RESULT_OK) {
                // 100: a new profile was added
                if (requestCode == 100 && data != null) {
                    // Weekday codes pass through parseWeekdays first, so repeated codes are
                    // dropped: [1, 3, 1] yields at most two entries.
                    presenter?.setWeekdays(
                        data.getLongExtra("DEPARTURE_TIME", -1L),
                        parseWeekdays(
                            data.getIntArrayExtra("Weekdays") ?: intArrayOf()
                        )
                    )
                }

                // 101: an existing profile was edited or removed
                if (requestCode == 101 && data != null) {
                    // A removed profile goes to selectProfile with only its old departure time; an
                    // edited one goes to saveDepartureTimes with the old time, the new time and
                    // the parsed weekdays.
                    if (data.getBooleanExtra("IS_REMOVED", false)) {
                        presenter?.selectProfile(data.getLongExtra("OLD_DEPARTURE_TIME", -1L))
                    } else {
                        presenter?.saveDepartureTimes(
                            data.getLongExtra("OLD_DEPARTURE_TIME", -1L),
                            data.getLongExtra("DEPARTURE_TIME", -1L),
                            parseWeekdays(
                                data.getIntArrayExtra("Weekdays") ?: intArrayOf()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Each call replaces the adapter with a new one built from the fresh profiles. It also resets
     * the add row's click handler, which reads this newly captured view model.
     */
    override fun onWeeklySettingsLoaded(viewModel: WeeklyDepartureTimeSettingsViewModel) {
        this.viewModel = viewModel
        WeeklyProfileAdapter(viewModel.profiles(), viewModel.profilesCount()).run {
            findViewById<RecyclerView>(R.id.recyclerView_weekly).adapter = this
        }
        findViewById<RecyclerView>(R.id.recyclerView_weekly).layoutManager = LinearLayoutManager(this)
        // The confirm button is active only when there are changes and loading is not in progress.
        updateConfirmButton(viewModel.hasChanges(), viewModel.isLoading())

        findViewById<LoadingSpinnerView>(R.id.spinner_container).visibility = if (viewModel.isLoading()) View.VISIBLE else View.GONE


        findViewById<LinearLayout>(R.id.add_new_item).setOnClickListener {
            if (viewModel.isLimitReached()) {
                showOverMaxSelectionDialog()
            } else {
                // Opens the add screen with request code 100, no preselected weekdays and the
                // current profile count; the result is handled in onActivityResult.
                AddDepartureTimeWeeklyProfileActivity.startForResult(this, 100, intArrayOf(), viewModel.profilesCount())
            }
        }
    }

    /**
     * Disabling also clears the click listener, so the grey button ignores taps rather than only
     * looking inactive.
     */
    private fun updateConfirmButton(active: Boolean, loading: Boolean) {
        findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button).let { button ->
            if (active && !loading) {
                button.setImageDrawable(getDrawable(R.drawable.icon_confirm_yellow))
                button.setOnClickListener { presenter?.saveWeeklySettings() }
            } else {
                button.setImageDrawable(getDrawable(R.drawable.icon_confirm_grey))
                button.setOnClickListener(null)
            }
        }
    }
    /**
     * Maps weekday codes to enum values in input order, keeping only the first occurrence of each;
     * an empty array gives an empty list.
     */
    private fun parseWeekdays(days: IntArray): MutableList<DynamicVehicleData.Weekday> {
        val weekdays = mutableListOf<DynamicVehicleData.Weekday>()
        for (weekday in days) {
            if (!weekdays.contains(DynamicVehicleData.Weekday.getByCode(weekday))) {
                val weekday = DynamicVehicleData.Weekday.getByCode(weekday)
                weekdays.add(weekday)
            }
        }
        return weekdays
    }

    /**
     * Offered while loading: Okay closes the screen without waiting, and cancel keeps it open.
     */
    private fun showNotSavedYetDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(AppResources.getString(R.string.DepartureTimeWeekly_ProfileBeingSaved_Title))
        builder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_Profile_NotSavedYet_Message))
        builder.setPositiveButton(getString(R.string.Okay)) { _, _ ->
            finish()
        }
        builder.setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * Offered when there are changes and nothing is loading: Okay finishes the activity, and
     * cancel keeps it open.
     */
    private fun showCancelMessageDialog() {
        val alertDialogBuilder: AlertDialog.Builder = android.app.AlertDialog.Builder(this)
        alertDialogBuilder.setMessage(AppResources.getString(R.string.DepartureTimeWeekly_Profile_Cancel_Message))
        alertDialogBuilder.setPositiveButton(getString(R.string.Okay)) { _, _ ->
            finish()
        }
        alertDialogBuilder.setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.create().show()
    }

    /**
     * Order of checks: changes with no load running ask before discarding, a running load asks
     * before leaving, and only otherwise does normal back navigation happen.
     */
    override fun onBackPressed() {
        viewModel?.let {
            if (it.hasChanges() && !it.isLoading()) {
                showCancelMessageDialog()
                return
            }
            if (it.isLoading()) {
                showNotSavedYetDialog()
                return
            }
        }
        super.onBackPressed()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup runs after the base class teardown.
        presenter?.onWeeklyDestroy()
    }

    companion object {

        /**
         * Starts the screen with a slide-up entry animation while the calling screen stays in
         * place.
         */
        @JvmStatic
        fun start(activity: Activity) {
            val intent = createIntent(activity)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }

        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context) : Intent {
            return Intent(context, DepartureTimeWeeklySettingsActivity::class.java)
        }
    }
}
