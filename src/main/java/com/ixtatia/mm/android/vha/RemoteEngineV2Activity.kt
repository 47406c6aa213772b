/*
 * Shows remote engine start and stop as a pager of pages, reading all vehicle state from the
 * RemoteEngineCommandViewModel held in the inherited commandViewModel and filling in the hooks of
 * BaseRemoteCommandActivity such as createView, getPageCount and the subtitle getters. Each page
 * is built by picking a page state from the pager position and the view model, then inflating the
 * matching content layout. A RemoteEnginePresenter is created lazily with this activity as its
 * listener, started in onResume and refreshed in onPause. Its callbacks rebuild the pages or close
 * the screen, and onReveal either cancels a pending stop or starts the PIN flow.
 */
package com.ixtatia.mm.android.vha

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.common.data.units.TemperatureUnit
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithTemperature
import com.ixtatia.mm.android.dashboard.DrawerActivity
import com.ixtatia.mm.android.dashboard.util.DrawerViewModel
import com.ixtatia.mm.android.onboarding.ViewPagerIndicator
import com.ixtatia.mm.android.status.FuelBatteryActivity
import com.ixtatia.mm.android.status.caralarm.CarAlarmActivity
import com.ixtatia.mm.android.status.statusitems.EngineStatus
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.ImageService
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.controller.IRemoteEngineListenerContract
import com.ixtatia.mm.android.vha.controller.RemoteEnginePresenter
import com.ixtatia.mm.android.vha.data.RemoteEngineCommandViewModel
import com.ixtatia.mm.android.vha.error.RemoteEngineErrorActivity
import com.ixtatia.mm.android.view.buttons.MmCommandExecutionButton
import com.ixtatia.mm.android.view.leafpagetemplate.util.MmLeafScreenFactory
import com.ixtatia.mm.android.view.textviews.OscarTextView

import javax.inject.Inject

/**
 * Needs inject() to run before imageService or unitProvider are read, because both are lateinit
 * and throw if used while unset.
 */
class RemoteEngineV2Activity : BaseRemoteCommandActivity(), IRemoteEngineListenerContract.IRemoteEngineListener {

    @Inject lateinit var imageService: ImageService
    @Inject lateinit var unitProvider: UnitProvider

    /**
     * Remote control active takes priority and shows the failure text. Otherwise the base subtitle
     * is used unless it equals the NoData string, in which case endTimeText is used instead.
     */
    override fun getSubtitle(): String =
            if (getViewModel()?.getRemoteControlActive() == true) AppResources.getString(R.string.Command_Execution_Failed_Status)
            else super.getSubtitle().takeIf { it != AppResources.getString(R.string.Global_NoData) } ?: endTimeText

    override fun getCommandTitle(): String {
        return AppResources.getString(EngineStatus.getTitleResource())
    }

    /**
     * Red only in the remote-control-active case, which matches the failure subtitle chosen in
     * getSubtitle.
     */
    override fun getSubtitleColorResource(): Int =
            if (getViewModel()?.getRemoteControlActive() == true) R.color.mainRed else super.getSubtitleColorResource()

    /**
     * Returns null when there is no view model yet, and every caller treats that as no data. A
     * view model of any other type makes the cast throw.
     */
    private fun getViewModel(): RemoteEngineCommandViewModel? {
        val model = commandViewModel ?: return null
        return model as RemoteEngineCommandViewModel
    }

    override fun getUseDescription(): String = engineStatusText

    /**
     * The button is hidden only while the engine runs from the key. With no view model the
     * comparison is null against RUNNING_FROM_KEY, which is not equal, so the button stays
     * visible.
     */
    override fun isButtonVisible(): Boolean =
            getViewModel()?.getEngineStatus()?.value != DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_KEY

    /**
     * The on icon goes with the warning state, which means a stop is pending.
     */
    override fun getCommandIconResource(): Int =
            if (isWarningState()) R.drawable.ic_res_on else R.drawable.ic_res_off

    override fun isWarningState(): Boolean = getViewModel()?.getStopPending() == true

    /**
     * Each pager page gets a fresh basic layout. Its content comes from bindPage, and the
     * execution button is then set up against that same view.
     */
    override fun createView(parent: ViewGroup?, position: Int): View? {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.remote_command_basic_view, parent, false)
        val pageState = getPageState(position)
        bindPage(view, pageState)
        val commandExecutionButton = view.findViewById<View>(R.id.btn_command_execution) as MmCommandExecutionButton
        updateExecutionButton(view, commandExecutionButton)
        return view
    }

    // Page states: 0 = note page, 1 = command page, 2 = failed command page
    private fun getPageState(position: Int) =
            when {
                getViewModel()?.getRemoteControlActive() == true -> 2
                getPageCount() - 1 == position -> 1
                else -> 0
            }

    /**
     * Returns before touching any view when there is no view model. The indicator and background
     * are looked up on the activity, not the page view. While polling, the background is dimmed
     * and the page gets no content.
     */
    private fun bindPage(view: View, pageState: Int) {
        val viewModel = getViewModel() ?: return
        val indicator = findViewById<ViewPagerIndicator>(R.id.view_pager_indicator)
        indicator.visibility = if (getPageCount() == 1) View.GONE else View.VISIBLE
        if (isPolling()) {
            findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundColor(AppResources.getColor(R.color.mainBlack90))
            return
        } else findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundResource(R.drawable.background_android)

        when (pageState) {

            0 -> {

                val contentView = inflateContent(view, R.layout.remote_command_note_fragmentv2)
                val doorContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_doorsOpen_view)
                val lockedContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_unlocked_container)
                val windowsContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_windows_open_view)
                val hoodContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_hood_open_view)
                val alarmActiveContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_alarm_active_view)
                val fuelLowContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_fuel_low_view)
                val parkingRuleContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_parking_rule_view)
                val chargeCableContainer = contentView.findViewById<LinearLayout>(R.id.vehicle_charge_cable_view)
                val learnMore = contentView.findViewById<OscarTextView>(R.id.learn_more_link_out)

                // The first four warnings appear when their condition is false (doors open,
                // unlocked, windows open, hood open). The last four appear when their condition is
                // true.
                doorContainer.visibility = if (viewModel.isDoorsClosed()) View.GONE else View.VISIBLE
                lockedContainer.visibility = if (viewModel.isLocked()) View.GONE else View.VISIBLE
                windowsContainer.visibility = if (viewModel.isWindowsClosed()) View.GONE else View.VISIBLE
                hoodContainer.visibility = if (viewModel.isHoodClosed()) View.GONE else View.VISIBLE
                alarmActiveContainer.visibility = if (viewModel.isAlarmActive()) View.VISIBLE else View.GONE
                fuelLowContainer.visibility = if (viewModel.isFuelLow()) View.VISIBLE else View.GONE
                parkingRuleContainer.visibility = if (viewModel.isParkingRuleActive()) View.VISIBLE else View.GONE
                chargeCableContainer.visibility = if (viewModel.isChargeCableConnected()) View.VISIBLE else View.GONE


                doorContainer.setOnClickListener { DoorStatusActivity.start(this, viewModel.getVin()) }
                lockedContainer.setOnClickListener { DoorStatusActivity.start(this, viewModel.getVin())  }
                // Opens the leaf screen factory with a one-element page list holding 9.
                windowsContainer.setOnClickListener { val leafPagesList = ArrayList<Int>(); leafPagesList.add(9); startActivity(MmLeafScreenFactory().createIntent(this, leafPagesList)) }
                alarmActiveContainer.setOnClickListener { CarAlarmActivity.start(this, viewModel.getVin()) }
                // Fuel and charge cable both open FuelBatteryActivity with different third
                // arguments, and nothing happens when the VIN is null.
                fuelLowContainer.setOnClickListener { viewModel.getVin()?.let { FuelBatteryActivity.start(this, it, 1) } }
                chargeCableContainer.setOnClickListener { viewModel.getVin()?.let { FuelBatteryActivity.start(this, it, 0) } }
                // A new untitled dialog is built on each tap and is closed only by its own close
                // view.
                learnMore.setOnClickListener {
                    val dialog = Dialog(this, R.style.background_dim)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.remote_commond_rules_note_dialog)
                    val dialogButton = dialog.findViewById<OscarTextView>(R.id.close)
                    dialogButton.setOnClickListener { dialog.dismiss() }
                    dialog.show()
                }
            }

            1 -> {

                val contentView = inflateContent(view, R.layout.remote_command_engine_fragment)

                val vehicleImage = viewModel.getImageUrl()
                // The image is loaded only for a non-empty URL; otherwise the layout's default
                // image stays.
                if (!Strings.isNullOrEmpty(vehicleImage)) {
                    val vehicleImageView = contentView.findViewById<ImageView>(R.id.car_image)
                    imageService.loadVehicleImage(vehicleImageView, vehicleImage, "lock", R.drawable.car_locks)
                }
                val txtEcoModeTemperature = contentView.findViewById<TextView>(R.id.txt_temperature_value)
                txtEcoModeTemperature.text = temperatureText
                val txtEcoModeTemperatureLayout = contentView.findViewById<LinearLayout>(R.id.temperature_layout)
                // The temperature row is shown only while the engine is running from remote start,
                // even though its text is set in every case.
                txtEcoModeTemperatureLayout.visibility = if (isRunningFromRemoteStart()) View.VISIBLE else View.GONE
            }

            2 -> {
                // Failed-command page showing a single fixed failure text.
                val inflatedView = inflateContent(view, R.layout.remote_command_reason_layout)
                val statusText = inflatedView.findViewById<TextView>(R.id.status_text)
                statusText.text = AppResources.getString(R.string.Notification_FailureCommand)
            }

            else -> {
                // nothing to do here
            }
        }

    }

    /**
     * A single page (the command page, per getPageState) is shown while a start is pending or
     * polling is active. Otherwise there are two pages: the note page, then the command page.
     */
    override fun getPageCount(): Int =
            if (getViewModel()?.getStartPending() == true || isPolling()) 1 else 2

    /**
     * The background is always dimmed. A confirmation dialog appears only for SET or RESET entry
     * types.
     */
    override fun onPinEntered(entryType: EnterPinActivity.EntryType) {
        findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundColor(AppResources.getColor(R.color.mainBlack90))
        if (entryType == EnterPinActivity.EntryType.SET) {
            showPinDialog(getString(R.string.Mercedes_Me_PIN_Set))
        }
        if (entryType == EnterPinActivity.EntryType.RESET) {
            showPinDialog(getString(R.string.Mercedes_Me_PIN_Reset))
        }
    }

    override fun isPolling(): Boolean = getViewModel()?.polling == true

    private fun showPinDialog(message: String) {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.Mercedes_Me_PIN_General_Title)).setMessage(message)
        dialogBuilder.setPositiveButton(getString(R.string.Okay)) { dialog, _ -> dialog.dismiss() }
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    override fun onCommandSent() {
        refreshPages()
    }

    /**
     * The DTC code is passed to the error screen as its message text, and this activity then
     * finishes.
     */
    override fun onTimeChanged(dtcCode: Int) {
        val errorStatus = RemoteEngineErrorActivity.getDeniedStatusText()
        val dialogMessage = dtcCode.toString()
        RemoteEngineErrorActivity.start(this, errorStatus, dialogMessage, getViewModel()?.getVin())
        finish()
    }

    override fun onReset() {

    }

    /**
     * Finishes only when an engine status exists but is not valid. A null status gives null, which
     * is not false, so the activity stays. The pages are refreshed even after finish().
     */
    override fun onDataUpdated() {
        getViewModel()?.let {
            if (it.getEngineStatus()?.isValidAndNotNull() == false) {
                finish()
            }
        }
        refreshPages()
    }

    protected fun refreshPages() {
        updateViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_command_activity_vclass)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is started on every resume, and the close button is wired again each time.
        getPresenter().start()

        val closeButton = findViewById<ImageView>(R.id.close_button)
        setupCloseButton(closeButton)
    }

    override fun onPause() {
        // The presenter is refreshed before the base pause runs.
        getPresenter().refresh()
        super.onPause()
    }

    override fun onDestroy() {
        // Clearing the presenter means a later getPresenter call builds a new one.
        presenter = null
        super.onDestroy()
    }

    private fun finishToDrawer() {
        // A missing extra counts as false. Only a launch flagged with no back stack opens the
        // drawer before closing; in every case the screen then slides down and finishes.
        val extras = intent.extras
        val isNotificationLaunch = extras?.getBoolean("hasNoBackStack") ?: false
        if (isNotificationLaunch) {
            DrawerActivity.start(this, DrawerViewModel().withNoBackStack(true))
        }

        overridePendingTransition(R.anim.stay, R.anim.slide_down)
        finish()
    }

    override fun setupCloseButton(closeButton: View) {
        closeButton.setOnClickListener { finishToDrawer() }
    }

    /**
     * The NoData text is used when the engine status is null. Otherwise the formatted remote start
     * end time is put into the status-specific title string.
     */
    private val endTimeText: String
        get() = if (getViewModel()?.getEngineStatus() == null) {
            AppResources.getString(R.string.Global_NoData)
        } else {
            val stopTime = EngineStatus.formatRemoteStartEndTime(getViewModel()!!.remoteStartEndTime)
            AppResources.getString(
                    EngineStatus.getStatusTitleResource(getViewModel()!!.getEngineStatus().value),
                    stopTime
            )
        }

    private val temperatureText: String
        get() {
            if (getViewModel() == null) {
                return AppResources.getString(R.string.Global_NoData)
            }

            // The stored value is read as Celsius, checked for validity, then converted to the
            // user's temperature unit and formatted. An invalid value gives the NoData text.
            val temperature = ValueWithTemperature(getViewModel()!!.getStartTemperature().value, getViewModel()!!.getStartTemperature().status, TemperatureUnit.CELSIUS)

            return if (!temperature.isValid()) {
                AppResources.getString(R.string.Global_NoData)
            } else {
                val convertedTemperature = ValueWithTemperature.convert(temperature, unitProvider.getTemperatureUnit())
                MeasurementProvider().format(convertedTemperature, false)
            }
        }


    /**
     * Turns the engine status into the action description: start now for OFF, stop now for remote
     * start, info text for key start. Any other or null status gives an empty string.
     */
    private val engineStatusText: String
        get() = if (getViewModel() == null) {
            ""
        } else {
            var statusTitle = ""
            when (getViewModel()?.getEngineStatus()?.value) {
                DynamicVehicleData.RemoteEngineStatus.OFF -> statusTitle = AppResources.getString(R.string.RemoteEngineStrategy_StartNow)
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_REMOTESTART -> statusTitle = AppResources.getString(R.string.RemoteEngineStrategy_StopNow)
                DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_KEY -> statusTitle = AppResources.getString(R.string.RemoteEngineStrategy_RunningByKeyInfo)
                else -> {}
            }
            statusTitle
        }

    private fun isRunningFromRemoteStart(): Boolean {
        return getViewModel()?.getEngineStatus()?.value == DynamicVehicleData.RemoteEngineStatus.RUNNING_FROM_REMOTESTART
    }

    /**
     * Built lazily with a null first argument and this activity as listener, then cast to the
     * presenter interface.
     */
    override fun getPresenter(): IRemoteEngineListenerContract.IRemoteEnginePresenter {
        if (presenter == null) {
            presenter = RemoteEnginePresenter(null, this)
        }
        return presenter as IRemoteEngineListenerContract.IRemoteEnginePresenter
    }

    /**
     * Does nothing without a view model or while polling. Otherwise it always toggles the
     * presenter first, then cancels if a stop is pending, or else starts the PIN flow.
     */
    override fun onReveal(animatedView: View?) {
        getViewModel()?.let {
            if (it.polling) {
                return
            }
            getPresenter().toggle()
            when {
                it.getStopPending() -> getPresenter().cancel()
                else -> startPinFlow()
            }
        }
    }

    override fun onCollapse(animatedView: View?) {

    }

    override fun inject() {
        OscarApplication.getInstance().getAppComponent().inject(this)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, vin: String): Intent {
            val intent = Intent(context, RemoteEngineV2Activity::class.java)
            intent.putExtra("vehicle-id", vin)
            return intent
        }

        @JvmStatic
        fun start(activity: Activity, vin: String) {
            activity.startActivity(createIntent(activity, vin))
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }
    }
}
