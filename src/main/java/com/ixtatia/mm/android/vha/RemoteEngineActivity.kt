/*
 * Drives a full-screen remote engine start/stop command page. Lifecycle callbacks start the
 * presenter and re-wire the close button, and the presenter reports back through the engine
 * listener callbacks. The base screen asks this class for a page count and builds each page
 * through createView; each page is filled from the engine view model, which is a cast of the
 * shared command view model. A reveal gesture either cancels a running engine or starts the PIN
 * flow. A changed time routes to the error screen. Closing finishes with a slide-down animation
 * that matches the slide-up used by start.
 */
package com.ixtatia.mm.android.vha

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.ixtatia.mm.android.status.statusitems.EngineStatus
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.ImageService
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData.RemoteEngineStatus
import com.ixtatia.mm.android.vha.controller.IRemoteEngineListenerContract
import com.ixtatia.mm.android.vha.controller.RemoteEnginePresenter
import com.ixtatia.mm.android.vha.data.RemoteEngineCommandViewModel
import com.ixtatia.mm.android.vha.error.RemoteEngineErrorActivity
import com.ixtatia.mm.android.view.buttons.MmCommandExecutionButton

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class RemoteEngineActivity : BaseRemoteCommandActivity(), IRemoteEngineListenerContract.IRemoteEngineListener {

    @Inject
    lateinit var imageService: ImageService

    @Inject
    lateinit var unitProvider: UnitProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_command_activity_vclass)
    }

    override fun inject() {
        OscarApplication.getInstance().getAppComponent().inject(this)
    }

    /**
     * The presenter is dropped before the base teardown runs, so any later getPresenter call
     * builds a fresh one instead of reusing the old instance.
     */
    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    /**
     * Lazily creates the presenter with this activity as its listener, so every caller shares one
     * instance until onDestroy clears it.
     */
    override fun getPresenter(): IRemoteEngineListenerContract.IRemoteEnginePresenter {
        if (presenter == null) {
            presenter = RemoteEnginePresenter(null, this)
        }

        return presenter as IRemoteEngineListenerContract.IRemoteEnginePresenter
    }

    /**
     * Without a valid engine status the screen is finished, but refreshViews below still runs in
     * the same call.
     */
    override fun validateData() {
        if (engineViewModel != null && !engineViewModel!!.getEngineStatus().isValidAndNotNull()) {
            finish()
        }
        refreshViews()
    }

    override fun onPause() {
        getPresenter().refresh()
        super.onPause()
    }

    /**
     * The presenter is started and the close button is wired on every resume, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        getPresenter().start()
        val closeButton = findViewById<ImageView>(R.id.close_button)
        setupCloseButton(closeButton)
    }

    override fun setupCloseButton(closeButton: View) {
        closeButton.setOnClickListener { navigateBack() }
    }

    override fun onPrepare() {}

    /**
     * Nothing happens while a command is polling. Otherwise the presenter is toggled, and the
     * running flag read after that toggle decides the next step: a stopped engine goes to the PIN
     * flow, a running one is cancelled.
     */
    override fun onReveal(animatedView: View?) {
        engineViewModel?.run {
            if (polling) {
                return
            }

            getPresenter().toggle()

            if (!running) {
                startPinFlow()
            } else {
                getPresenter().cancel()
            }
        }
    }

    override fun onCollapse(animatedView: View?) {}

    /**
     * Any time-change callback ends this screen and opens the error screen, passing the error code
     * as the reason text.
     */
    override fun onTimeChanged(errorCode: Int) {
        val statusText = RemoteEngineErrorActivity.getDeniedStatusText()
        val reason = errorCode.toString()
        RemoteEngineErrorActivity.start(this, statusText, reason, engineViewModel?.getVin())
        finish()
    }

    /**
     * Every page inflates the same basic layout. The page type picks the content inserted into it,
     * and the execution button is set up on each page.
     */
    override fun createView(container: ViewGroup?, position: Int): View? {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.remote_command_basic_view, container, false)
        updateLayout(view, getPageType(position))
        updateExecutionButton(view, view.findViewById<View>(R.id.btn_command_execution) as MmCommandExecutionButton)
        return view
    }

    /**
     * status is a page type from getPageType: 0 is the disclaimer, 1 is the engine page and 2 is
     * the error page. While polling, the pager gets the dark background and no content is added.
     */
    private fun updateLayout(contentContainer: View, status: Int) {
        engineViewModel?.run {
            val pageIndicator = findViewById<ViewPagerIndicator>(R.id.view_pager_indicator)
            // The indicator is hidden when there is only one page, which is the case with no view
            // model, a single-page model or polling.
            pageIndicator.visibility =
                    if (getPageCount() == 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

            if (isPolling()) {
                findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundColor(AppResources.getColor(R.color.mainBlack90))
                return
            } else {
                findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundResource(R.drawable.background_android)
            }

            when (status) {
                0 // Disclaimer Page
                -> {
                    val descriptionView = inflateContent(contentContainer, R.layout.remote_command_note_fragment)
                    val noteText = descriptionView.findViewById<TextView>(R.id.txt_note)
                    noteText.text = AppResources.getString(R.string.RemoteEngineStrategy_Disclaimer)
                    noteText.setTextColor(AppResources.getColor(R.color.secondaryGray50))
                }
                1 // Default Page (execution, status, and information)
                -> {
                    val descriptionView = inflateContent(contentContainer, R.layout.remote_command_engine_fragment)

                    // The car image is loaded only when a link exists; R.drawable.car_locks is
                    // passed alongside the link.
                    if (!Strings.isNullOrEmpty(remoteEngineImageLink)) {
                        imageService.loadImage(descriptionView.findViewById(R.id.car_image), remoteEngineImageLink, "lock", R.drawable.car_locks)
                    }

                    val temperatureView = descriptionView.findViewById<TextView>(R.id.txt_temperature_value)
                    temperatureView.text = temperatureText

                    val temperatureLayout = descriptionView.findViewById<LinearLayout>(R.id.temperature_layout)
                    // The start temperature row is shown only while the engine runs from a remote
                    // start, not when it was started by key.
                    temperatureLayout.visibility =
                            if (isRunningFromRemoteStart()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                }
                2 // Error Page
                -> {
                    val descriptionView = inflateContent(contentContainer, R.layout.remote_command_reason_layout)
                    val errorText = descriptionView.findViewById<TextView>(R.id.status_text)
                    errorText.text = AppResources.getString(R.string.Notification_FailureCommand)
                }
            }
        }
    }

    /**
     * Shows a one-button confirmation; the OK handler is empty, so pressing it just closes the
     * dialog.
     */
    private fun showPinSuccessDialog(dialogText: String) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(getString(R.string.Mercedes_Me_PIN_General_Title))
                .setMessage(dialogText)
        alertDialogBuilder.setPositiveButton(getString(R.string.Okay)) { _, _ -> }

        val alert: AlertDialog = alertDialogBuilder.create()
        alert.show()
    }

    override fun onReset() {
        refreshViews()
    }

    override fun refreshViews() {
        updateViews()
    }

    /**
     * Starts from two pages, the disclaimer and the engine page, and drops to one when there is no
     * view model, the model is single-page, or a command is polling.
     */
    override fun getPageCount(): Int {
        var pages = 2
        if (engineViewModel == null || engineViewModel!!.singlePage || isPolling()) {
            pages -= 1
        }

        return pages
    }

    /**
     * A network error makes every page the error page. Otherwise the last index is the engine page
     * and earlier ones are the disclaimer. With two pages, index 0 gives 0 and index 1 gives 1;
     * with one page, index 0 gives 1.
     */
    private fun getPageType(pageIndex: Int): Int {
        if (engineViewModel != null && engineViewModel!!.hasNetworkError) {
            return 2
        } else if (getPageCount() - 1 == pageIndex) {
            return 1
        } else {
            return 0
        }
    }

    private fun navigateBack() {
        // The flag is only set by createIntentWithoutBackStack. A missing extra yields null and is
        // treated like false.
        val launchedByUser = intent.extras?.getBoolean("hasNoBackStack")
        if (launchedByUser != null && launchedByUser) {
            // Started before finishing, so the drawer screen is there after this screen closes.
            DrawerActivity.start(this, DrawerViewModel().withoutBackStack(true))
        }
        finish()
        // The slide-down exit mirrors the slide-up entry used in start.
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    /**
     * Any PIN entry darkens the pager background. Only SET and RESET entries also show a
     * confirmation dialog; other entry types change the background alone.
     */
    override fun onPinEntered(entryType: EnterPinActivity.EntryType) {
        findViewById<RelativeLayout>(R.id.command_pager_layout).setBackgroundColor(AppResources.getColor(R.color.mainBlack90))
        if (entryType === EnterPinActivity.EntryType.SET) {
            val dialogText = getString(R.string.Mercedes_Me_PIN_Set)
            showPinSuccessDialog(dialogText)
        }

        if (entryType === EnterPinActivity.EntryType.RESET) {
            val dialogText = getString(R.string.Mercedes_Me_PIN_Reset)
            showPinSuccessDialog(dialogText)
        }
    }

    override fun getCommandTitle(): String {
        return AppResources.getString(EngineStatus.getTitleResource())
    }

    override fun getUseDescription(): String {
        return engineActionText
    }

    /**
     * A network error overrides the base subtitle. If the base subtitle is the no-data text, the
     * stop-time text is shown in its place.
     */
    override fun getSubtitle(): String {
        if (engineViewModel != null && engineViewModel!!.hasNetworkError) {
            return AppResources.getString(R.string.Command_Execution_Failed_Status)
        }

        var subtitle = super.getSubtitle()

        if (subtitle == AppResources.getString(R.string.Global_NoData)) {
            subtitle = stopTimeText
        }

        return subtitle
    }

    /**
     * Red marks a network error; any other state keeps the base colour.
     */
    override fun getSubtitleColorResource(): Int {
        if (engineViewModel != null && engineViewModel!!.hasNetworkError) {
            return R.color.mainRed
        }
        return super.getSubtitleColorResource()
    }

    override fun getCommandIconResource(): Int {
        return when {
            isWarningState() -> R.drawable.ic_res_on
            else -> R.drawable.ic_res_off
        }
    }

    /**
     * The button is hidden when there is no view model or when the engine was started by key,
     * since such a start cannot be handled from this screen.
     */
    override fun isButtonVisible(): Boolean {
        if (engineViewModel != null) {
            val engineStatus = engineViewModel!!.getEngineStatus()
            return engineStatus.value != RemoteEngineStatus.RUNNING_FROM_KEY
        } else {
            return false
        }
    }

    override fun isWarningState(): Boolean {
        if (engineViewModel != null && engineViewModel!!.running) {
            return true
        }
        return false
    }

    override fun isPolling(): Boolean {
        if (engineViewModel != null && engineViewModel!!.polling) {
            return true
        }
        return false
    }

    /**
     * Chooses the action line from the engine status: stop for a remote start, an info line for a
     * key start, and start when off. Any other value, including null, gives an empty string,
     * because let here also runs on null.
     */
    private val engineActionText: String
        get() {
            if (engineViewModel == null) {
                return ""
            }

            engineViewModel?.getEngineStatus()?.value.let {
                return when (it) {
                    RemoteEngineStatus.RUNNING_FROM_REMOTESTART -> AppResources.getString(R.string.RemoteEngineStrategy_StopNow)
                    RemoteEngineStatus.RUNNING_FROM_KEY -> AppResources.getString(R.string.RemoteEngineStrategy_RunningByKeyInfo)
                    RemoteEngineStatus.OFF -> AppResources.getString(R.string.RemoteEngineStrategy_StartNow)
                    else -> ""
                }
            }
        }

    /**
     * The formatted remote-start end time is passed as a format argument to the title string
     * chosen for the current status value.
     */
    private val stopTimeText: String
        get() {
            if (engineViewModel == null) {
                return AppResources.getString(R.string.Global_NoData)
            } else {
                val endTime = EngineStatus.formatRemoteStartEndTime(engineViewModel!!.remoteStartEndTime)
                return AppResources.getString(EngineStatus.getStatusTitleResource(engineViewModel!!.getEngineStatus().value),
                        endTime)
            }

        }

    private fun isRunningFromRemoteStart() = engineViewModel?.getEngineStatus()?.value == RemoteEngineStatus.RUNNING_FROM_REMOTESTART

    /**
     * A non-null command view model is cast to the engine type, so a model of any other type
     * throws ClassCastException on access.
     */
    private val engineViewModel: RemoteEngineCommandViewModel?
        get() = if (commandViewModel != null) commandViewModel as RemoteEngineCommandViewModel else null

    /**
     * The start temperature is always wrapped as Celsius first. An invalid value gives the no-data
     * text; a valid one is converted to the user's temperature unit and then formatted.
     */
    private val temperatureText: String
        get() {
            if (engineViewModel == null) {
                return AppResources.getString(R.string.Global_NoData)
            } else {
                val temp = ValueWithTemperature(
                        engineViewModel!!.getStartTemperature().value,
                        engineViewModel!!.getStartTemperature().status,
                        TemperatureUnit.CELSIUS
                )

                if (!temp.isValid()) {
                    return AppResources.getString(R.string.Global_NoData)
                } else {
                    val convertedTemp = ValueWithTemperature.convert(temp, unitProvider.getTemperatureUnit())
                    return MeasurementProvider().format(convertedTemp, false)
                }
            }
        }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, vin: String): Intent {
            val intent = Intent(context, RemoteEngineActivity::class.java)
            intent.putExtra("vehicle-id", vin)
            return intent
        }

        @JvmStatic
        fun start(activity: Activity, vin: String) {
            activity.startActivity(createIntent(activity, vin))
            activity.overridePendingTransition(R.anim.slide_up, R.anim.stay)
        }

        @JvmStatic
        fun createIntentWithoutBackStack(context: Context, vin: String): Intent {
            val intent = createIntent(context, vin)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("hasNoBackStack", true)
            return intent
        }
    }
}
