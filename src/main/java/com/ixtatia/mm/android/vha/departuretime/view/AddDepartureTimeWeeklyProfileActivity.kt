/*
 * Provides the screen for creating or editing one weekly departure-time profile, made of a time
 * picker and a weekday list, and returns the edit to the calling activity as a result. A caller
 * opens it through startForResult with the preselected weekdays, a count and an optional departure
 * time. onResume creates the presenter once, getViewModel builds the view model from the intent
 * extras, and updateViewModel binds that model to the views. The field departureTime keeps the
 * time the screen was opened with, while viewModel.departureTime follows the picker, and comparing
 * the two drives the confirm button and the back-press prompt.
 */
package com.ixtatia.mm.android.vha.departuretime.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TimePicker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.TimeUtil
import com.ixtatia.mm.android.util.activity.BaseOscarActivity
import com.ixtatia.mm.android.vha.departuretime.model.AddWeeklyDepartureTimeViewModel
import com.ixtatia.mm.android.vha.departuretime.presenter.AddWeeklyDepartureTimePresenter
import com.ixtatia.mm.android.vha.departuretime.presenter.IAddWeeklyDepartureTimeContract
import com.ixtatia.mm.android.vha.departuretime.view.recyclerview.WeekDaysAdapter
import com.ixtatia.mm.android.view.textviews.OscarTextView
import java.util.Calendar

@Suppress("TooManyFunctions")
class AddDepartureTimeWeeklyProfileActivity : BaseOscarActivity(), IAddWeeklyDepartureTimeContract.IAddWeeklyDepartureTimeListener {
    /**
     * Null until updateViewModel runs, so every use goes through a safe call.
     */
    private var viewModel: AddWeeklyDepartureTimeViewModel? = null

    private var presenter: IAddWeeklyDepartureTimeContract.IAddWeeklyDepartureTimePresenter? = null

    private var weekDaysAdapter: WeekDaysAdapter? = null

    /**
     * Baseline time taken from the intent in getViewModel, or -1 when none was passed; it is never
     * changed afterwards and is returned as OLD_DEPARTURE_TIME.
     */
    private var departureTime: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_departure_time)
    }

    override fun onResume() {
        super.onResume()
        // Guarding on null means that resuming the screen again does not create a second presenter
        // or submit a second time over edits in progress.
        if (presenter == null) {
            presenter = AddWeeklyDepartureTimePresenter(this)
            presenter?.submit()
        }
    }

    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            cancelMessageDialog()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * The same keys are used for the request intent and the result intent, so the caller reads
         * its result under the names it sent.
         */
        private const val Weekdays: String = "Weekdays"
        private const val PROFILES_COUNT: String = "PROFILES_COUNT"
        private const val DEPARTURE_TIME: String = "DEPARTURE_TIME"
        private const val IS_REMOVED: String = "IS_REMOVED"
        private const val OLD_DEPARTURE_TIME: String = "OLD_DEPARTURE_TIME"

        fun createIntent(context: Context) = Intent(context, AddDepartureTimeWeeklyProfileActivity::class.java)

        @JvmStatic
        fun startForResult(context: Context, requestCode: Int, list: IntArray, size: Int, deptTime: Long? = null) {
            val activity = context as Activity
            activity.startActivityForResult(createIntent(activity).also {
                it.putExtra(Weekdays, list)
                it.putExtra(DEPARTURE_TIME, deptTime)
                it.putExtra(PROFILES_COUNT, size)
            }, requestCode)
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }
    }

    /**
     * Reports the current wall-clock minute, not the minute shown in the picker.
     */
    override fun getMinute(): Int = Calendar.getInstance().get(Calendar.MINUTE)

    override fun setupLayout() {
        val component = OscarApplication.getInstance().appComponent
        component.inject(this)
    }

    /**
     * The model is stored and the adapter created before setDepartureTime runs, because that call
     * writes viewModel.departureTime and calls updateConfirmButton, which reads the adapter
     * through hasUnsavedChanges.
     */
    override fun updateViewModel(viewModel: AddWeeklyDepartureTimeViewModel) {
        this.viewModel = viewModel

        setupWeekDays()

        val toolbarTitle = findViewById<OscarTextView>(R.id.toolbar_leafpage_title)
        toolbarTitle.setText(R.string.DepartureTimeWeekly_ConfiguredProfiles_PageTitle)

        val backButton = findViewById<ImageView>(R.id.cancel_button)
        backButton?.apply {
            setImageResource(R.drawable.vector_arrow)
            setOnClickListener {
                onBackPressed()
            }
        }
        setDepartureTime(viewModel.departureTime)
        val deleteButton = findViewById<ImageView>(R.id.delete_button)
        deleteButton.setOnClickListener {
            deleteConfirmationDialog()
        }
        updateDeleteButton()

        val picker = findViewById<TimePicker>(R.id.timepicker)
        // Each picker change is converted to millis and sent back through setDepartureTime, which
        // refreshes the label and the confirm button.
        picker.setOnTimeChangedListener { _, hourOfDay, minute ->
            setDepartureTime(TimeUtil.getTimeInMillis(hourOfDay, minute))
            updateDeleteButton()
        }
    }

    private fun cancelMessageDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            setMessage(AppResources.getString(R.string.DepartureTimeWeekly_Profile_Cancel_Message))
            // Finishing here without setResult returns a cancelled result, so the caller receives
            // none of the edits.
            setPositiveButton(getString(R.string.Okay)) { _, _ -> finish() }
            setNegativeButton(AppResources.getString(R.string.Generic_CancelButton_Android)) { dialog, _ -> dialog.dismiss() }
        }
        alertDialogBuilder.create().show()
    }

    /**
     * The value -1 means no time is set, so it is replaced by the current hour and minute and the
     * method calls itself once with that value; opened at 07:45, it recurses with
     * getTimeInMillis(7, 45). Any other value is stored in the model and shown in both the label
     * and the picker.
     */
    private fun setDepartureTime(deptTime: Long) {
        if (deptTime == -1L) {
            val defaultDeptTime = Calendar.getInstance()
            val convertedTime = TimeUtil.getTimeInMillis(defaultDeptTime.get(Calendar.HOUR_OF_DAY),
                                           defaultDeptTime.get(Calendar.MINUTE))
            setDepartureTime(convertedTime)
        } else {
            viewModel?.departureTime = deptTime
            updateConfirmButton()
            val tvDepTime = findViewById<OscarTextView>(R.id.departure_time_value)
            tvDepTime.text = TimeUtil.formatTime(deptTime, true, true)

            val picker = findViewById<TimePicker>(R.id.timepicker)
            // The 24-hour mode follows the device setting, not the format used for the label.
            picker.setIs24HourView(DateFormat.is24HourFormat(this))

            picker.currentHour = TimeUtil.getHour(deptTime)
            picker.currentMinute = TimeUtil.getMinute(deptTime)
        }
    }

    private fun deleteConfirmationDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this).apply {
            setMessage(getString(R.string.DepartureTimeWeekly_ProfileWillBeDeleted))
            // A deletion is reported as RESULT_OK with IS_REMOVED set to true, not as a cancel.
            setPositiveButton(getString(R.string.Delete)) { _, _ ->
                finishWithResult(isRemoved = true)
            }
            setNegativeButton(getString(R.string.Generic_CancelButton_Android)) { dialog, _ -> dialog.dismiss() }
        }
        alertDialogBuilder.create().show()
    }

    private fun hasUnsavedChanges(): Boolean {
        // This is false until the adapter exists and whenever the screen was opened without a time
        // (-1), so back never prompts in that case. Example: opened with 08:00 and moved to 08:30,
        // the model time differs from the baseline and this returns true.
        return weekDaysAdapter != null && departureTime != -1L && (weekDaysAdapter?.hasChanges() == true || viewModel?.departureTime != departureTime)
    }

    private fun onConfirmClicked() {
        // An empty day selection blocks saving, while a missing adapter lets the screen finish
        // directly.
        if (weekDaysAdapter != null && weekDaysAdapter?.getSelectedWeekdays()?.isEmpty() == true) {
            weekDayMandatoryWarningDialog()
        } else {
            finishWithResult()
        }
    }

    private fun updateConfirmButton() {
        val confirmButton = findViewById<ImageView>(R.id.toolbar_leafpage_confirm_button)
        // A new profile always shows the button, while an existing one shows it only after a
        // change; when hidden, the listener is also cleared.
        val clickListener = if (viewModel?.isNewProfile == true || hasUnsavedChanges()) {
            confirmButton.setImageDrawable(getDrawable(R.drawable.icon_confirm_yellow))
            confirmButton.visibility = View.VISIBLE
            View.OnClickListener { onConfirmClicked() }
        } else {
            confirmButton.visibility = View.GONE
            null
        }
        confirmButton.setOnClickListener(clickListener)
    }

    private fun updateDeleteButton() {
        val confirmButton = findViewById<ImageView>(R.id.delete_button)
        // The delete button is offered only for profiles that already exist.
        confirmButton.visibility = if (viewModel?.isNewProfile == true) View.GONE else View.VISIBLE
    }

    private fun setupWeekDays() {
        // Without a model, no day is preselected and the selection limit passed to the adapter is
        // 0.
        val preSelectedDays: IntArray = viewModel?.weekdays ?: IntArray(0)
        val maxSelectableDays: Int = viewModel?.profilesCount ?: 0
        weekDaysAdapter = WeekDaysAdapter(preSelectedDays, maxSelectableDays, object : WeekDaysAdapter.ChangeListener {
            override fun onChanged() {
                updateConfirmButton()
                updateDeleteButton()
            }
        })
        val weekdaysRecyclerView = findViewById<RecyclerView>(R.id.recyclerView_week_days)
        weekdaysRecyclerView.adapter = weekDaysAdapter
        weekdaysRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * For a new profile, clearing every day only warns the user. For an existing profile, it
     * offers to remove the profile, which gives the same result as the delete button.
     */
    private fun weekDayMandatoryWarningDialog() {
        val alertDialogBuilder: AlertDialog.Builder
        if (viewModel?.isNewProfile == true) {
            alertDialogBuilder = AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.DepartureTimeWeekly_Profile_SelectAtLeastOneDay_Title))
                setMessage(getString(R.string.DepartureTimeWeekly_Profile_SelectAtLeastOneDay_Message))
                setPositiveButton(getString(R.string.Okay)) { dialog, _ -> dialog.dismiss() }
            }
        } else {
            alertDialogBuilder = AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.DepartureTimeWeekly_ProfileWillBeDeselected))
                setPositiveButton(getString(R.string.Delete)) { _, _ ->
                    finishWithResult(isRemoved = true)
                }
                setNegativeButton(getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
            }
        }
        alertDialogBuilder.create().show()
    }

    /**
     * The result carries the selected days, the edited time, the removal flag, the time the screen
     * was opened with and the selected count. The weekday and count extras are null if the adapter
     * was never created.
     */
    private fun finishWithResult(isRemoved: Boolean = false) {
        val data = createIntent(this)
        data.putExtra(Weekdays, weekDaysAdapter?.getSelectedWeekdays())
        data.putExtra(DEPARTURE_TIME, viewModel?.departureTime ?: -1L)
        data.putExtra(IS_REMOVED, isRemoved)
        data.putExtra(OLD_DEPARTURE_TIME, departureTime)
        data.putExtra(PROFILES_COUNT, weekDaysAdapter?.getSelectedCount())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun getHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    /**
     * Besides building the model, this sets the departureTime field that hasUnsavedChanges and
     * finishWithResult compare against.
     */
    override fun getViewModel(): AddWeeklyDepartureTimeViewModel {
        departureTime = intent.getLongExtra(DEPARTURE_TIME, -1L)
        return AddWeeklyDepartureTimeViewModel().apply {
            departureTime = this@AddDepartureTimeWeeklyProfileActivity.departureTime
            profilesCount = intent.getIntExtra(PROFILES_COUNT, 0)
            weekdays = intent.getIntArrayExtra(Weekdays) ?: IntArray(0)
        }
    }

    /**
     * Converts Calendar.DAY_OF_WEEK to a zero-based index that starts at Monday: Monday (2) gives
     * 0, Friday (6) gives 4, Saturday gives 5 and Sunday (1) gives 6.
     */
    override fun getStartMinute(): Int {
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        val start = when (currentDay) {
            Calendar.SATURDAY -> 5
            Calendar.SUNDAY -> 6
            else -> (currentDay - 2)
        }
        return start
    }
}
