package com.ixtatia.mm.android.status.charging

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.custom.view.BatteryProgressBar
import com.ixtatia.mm.android.custom.view.StateOfChargeBar
import com.ixtatia.mm.android.dashboard.BaseOscarFragment
import com.ixtatia.mm.android.sso.SSOWebViewCommandActivity
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingPresenter
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingViewModel
import com.ixtatia.mm.android.status.charging.presenter.IBatteryChargingListener
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.Strings
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.view.chart.DoughnutChart
import com.ixtatia.mm.android.view.imageview.MmSpinnerImageView
import com.ixtatia.mm.android.view.imageview.OscarImageView
import com.ixtatia.mm.android.view.textviews.OscarTextView

/**
 * Binds a BatteryChargingViewModel to the battery layout and toggles the charging error views for
 * the listener callbacks. Almost every callback calls requireView(), which throws when no view
 * exists, so callbacks must only arrive between onViewCreated and onDestroyView.
 */
class ChargingFragmentV2 : BaseOscarFragment(), IBatteryChargingListener{

    /**
     * Assigned in onViewCreated, so a new presenter replaces the old one each time the view is
     * recreated. Reading it before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ctrl: BatteryChargingPresenter

    /** Persists whether our custom inflated layout has actually been inflated. */
    private var viewInflated = false

    /**
     * Sets the text of a view only if both the view and text to set are non-null
     * @param view The view that we want to set the text on
     * @param textToSet The text we'd like to display
     */
    private fun setTextIfNotNull(view: TextView?, textToSet: String?) {
        // A null view or text leaves whatever the view showed before unchanged.
        if (view != null && textToSet != null) {
            view.text = textToSet
        }
    }

    /**
     * Updates the departure status section
     * @param model The departure status model to use for the update
     */
    private fun bindDepartureStatus(model: DoughnutChartModel?) {
        // A null model leaves the previous departure status texts and chart value untouched.
        if (model == null) {
            return
        }
        setTextIfNotNull(

                requireView().findViewById(R.id.txt_departure_status_label),
                model.doughnutChartLabel
        )
        setTextIfNotNull(
                requireView().findViewById(R.id.txt_departure_status_percent),
                formatPercent(model.percent)
        )
        setTextIfNotNull(
                requireView().findViewById(R.id.txt_departure_status_distance),
                formatOrNoData(model.distanceString)
        )
        val doughnutChart = requireView().findViewById<DoughnutChart>(R.id.right_doughnut_chart)
        doughnutChart.setCriticalState(model.isWarning)
        // A null percent shows No Data as text while the chart is set to 0.
        doughnutChart.setValue(model.percent ?: 0)
    }
    /**
     * An empty distance string is shown as the No Data text.
     */
    private fun formatOrNoData(text: String?) =
            if (Strings.isEmpty(text)) AppResources.getString(R.string.Global_NoData) else text

    /**
     * Converts a percentage to either No Data or a properly formatted string
     * @param percent The percentage as an integer
     * @return The formatted percentage to display on the view
     */
    private fun formatPercent(percent: Int?) =
            if (percent == null) {
                AppResources.getString(R.string.Global_NoData)
            } else {
                // The percent is passed as the format argument of Symbol_Percentage_Android.
                AppResources.getString(R.string.Symbol_Percentage_Android, percent)
            }

    /**
     * Opens the SSO web view for the given command
     */
    private fun openSsoCommand(vehicleId: String?, command: String?, titleId: Int) {
        SSOWebViewCommandActivity.start(activity, vehicleId, command, titleId, 1)
    }

    /**
     * Adds the views to the departure time section and sends it off to the proper handler
     * @param showSpinner Whether or not to show a spinner over the value
     * @param title The title header to show for the departure time
     * @param time The time to display
     * @param departureCommand The SSO/Click command for departure times
     * @param departureVehicleId The vehicle id for the SSO/Click command
     */
    private fun updateDepartureTime(
            showSpinner: Boolean, title: String?,
            time: String?, departureCommand: String?, departureVehicleId: String?
    ) {
        setTextIfNotNull(requireView().findViewById(R.id.txt_departure_title), title)

        // While loading, the time text is hidden and its click listener is removed, so a tap
        // cannot open the SSO page with an older command.
        if (showSpinner) {
            val timeTextView = requireView().findViewById<TextView>(R.id.txt_departure_time)
            timeTextView.visibility = View.GONE

            val spinnerView = requireView().findViewById<MmSpinnerImageView>(R.id.img_spinner_departure_time)
            spinnerView.startSpinner()

            requireView().findViewById<OscarTextView>(R.id.txt_departure_time).setOnClickListener(null)
            return
        }

        // Every non-loading update hides the spinner with GONE.
        val spinnerView = requireView().findViewById<MmSpinnerImageView>(R.id.img_spinner_departure_time)
        spinnerView.stopSpinner()
        spinnerView.visibility = View.GONE


        setTextIfNotNull(
                requireView().findViewById(R.id.txt_departure_time),
                time
        )
        val timeTextView = requireView().findViewById<TextView>(R.id.txt_departure_time)
        // Shown again here because the loading branch set it to GONE.
        timeTextView.setVisibility(View.VISIBLE)

        // Both the command and the vehicle id are needed for a tappable time. For example, a
        // command with an empty vehicle id gives white, non-clickable text.
        when {
            (Strings.isEmpty(departureCommand) || Strings.isEmpty(departureVehicleId)) -> {
                val timeText = requireView().findViewById<OscarTextView>(R.id.txt_departure_time)
                timeText.setTextColor(
                        ContextCompat.getColor(
                                timeText.context,
                                R.color.white
                        )
                )
                timeText.setOnClickListener(null)
            }

            else -> {
                val timeText = requireView().findViewById<OscarTextView>(R.id.txt_departure_time)
                timeText.setTextColor(ContextCompat.getColor(timeText.context, R.color.mainYellow))
                // The listener captures this call's command and vehicle id. The next update replaces or
                // removes it.
                timeText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        openSsoCommand(departureVehicleId, departureCommand, R.string.VehicleStatus_Battery_Departure_Time)
                    }
                })
            }
        }
    }

    /**
     * Updates the state of the charge ring and shows/hides spinners
     * @param hasMaxSoc Whether the vehicle has an SOC value
     * @param isChargingOrLoading True while the max SOC is still loading
     * @param maxSoc The maximum SOC percentage
     */
    private fun updateStateOfCharge(
            hasMaxSoc: Boolean,
            isChargingOrLoading: Boolean,
            maxSoc: Int
    ) {
        val socBar=requireView().findViewById<StateOfChargeBar>(R.id.soc_bar)
        // INVISIBLE rather than GONE keeps the bar's space in the layout. The bar is hidden only
        // when there is no max SOC and nothing is loading.
        socBar.visibility = if (!hasMaxSoc && !isChargingOrLoading) View.INVISIBLE else View.VISIBLE
        val text=requireView().findViewById<OscarTextView>(R.id.txt_soc)
        text.visibility = if (hasMaxSoc || isChargingOrLoading) View.VISIBLE else View.INVISIBLE

        // Loading takes precedence over hasMaxSoc. The bar is reset to 0 and the early return
        // skips writing maxSoc.
        if (isChargingOrLoading) {
            val text=requireView().findViewById<OscarTextView>(R.id.txt_soc)
            text.setText(getString(R.string.VehicleStatus_Battery_Max_SOC_Loading_label))

            val stateOfCharge=requireView().findViewById<StateOfChargeBar>(R.id.soc_bar)
            stateOfCharge.setValue(0)

            requireView().findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc).startSpinner()

            return
        }else {
            // When nothing is loading, maxSoc is written even if hasMaxSoc is false. In that case
            // the bar and text hold the value but stay invisible.
            val img= requireView().findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc)
            img.stopSpinner()

            val image =requireView().findViewById<ImageView>(R.id.img_spinner_max_soc)
            image.visibility = View.GONE

            val socBar=requireView().findViewById<StateOfChargeBar>(R.id.soc_bar)
            socBar.setValue(maxSoc)

            val text=requireView().findViewById<OscarTextView>(R.id.txt_soc)
            // maxSoc is inserted into the VehicleStatus_Battery_Max_SOC format, for example 80 for
            // an 80 % limit.
            text.setText(Strings.format(getString(R.string.VehicleStatus_Battery_Max_SOC), maxSoc))
        }
    }

    /**
     * Handle the view for the current status chart and text
     * @param viewModel The view model used to bind all of the data
     */
    private fun bindCurrentStatus(viewModel: BatteryChargingViewModel) {
        val model = viewModel.currentStatusChartModel

        setTextIfNotNull(
                requireView().findViewById(R.id.txt_current_status_label),
                model.doughnutChartLabel
        )

        setTextIfNotNull(
                requireView().findViewById(R.id.txt_current_status_percent),
                formatPercent(model.percent)
        )

        setTextIfNotNull(
                requireView().findViewById(R.id.text_status_distance),
                formatOrNoData(model.distanceString)
        )
        val doughnutChart = requireView().findViewById<DoughnutChart>(R.id.current_status_doughnutChart)
        doughnutChart.setCriticalState(viewModel.isCurrentStatusCritical)
        // The critical state comes from the view model, not from the chart model. A null percent
        // sets the chart to 0.
        doughnutChart.setValue(model.percent ?: 0)

    }

    /**
     * Hides all of the eq optimized views and displays the time layout
     * Used when there is no EV range assist status to display
     */
    fun showTimeLayout() {

        val timeLayout = requireView().findViewById<ConstraintLayout>(R.id.time_layout)
        timeLayout.visibility = View.VISIBLE

        val eqOptimizedLayout = requireView().findViewById<ConstraintLayout>(R.id.eq_optimized_layout)
        eqOptimizedLayout.visibility = View.GONE

        val eqTitle = requireView().findViewById<OscarTextView>(R.id.eq_optimized_title)
        // Resets the hidden eq title and text so they do not keep an earlier status when the
        // layout is shown again.
        eqTitle.setText(R.string.EQ_Optimized_Navigation_title)

        val eqText = requireView().findViewById<OscarTextView>(R.id.eq_optimized_time)
        eqText.text = getString(R.string.Global_NoData)
    }

    /**
     * Hides the time layout and displays the eq optimized instant charging view
     * Used when the EV range assist status is instant charging
     */
    fun showEqInstantCharging() {

        val timeLayout = requireView().findViewById<ConstraintLayout>(R.id.time_layout)
        timeLayout.visibility = View.GONE

        val eqOptimizedLayout = requireView().findViewById<ConstraintLayout>(R.id.eq_optimized_layout)
        eqOptimizedLayout.visibility = View.VISIBLE

        val eqTitle = requireView().findViewById<OscarTextView>(R.id.eq_optimized_title)
        eqTitle.setText(R.string.VehicleStatus_Battery_Departure_Time)

        val eqText = requireView().findViewById<OscarTextView>(R.id.eq_optimized_time)
        eqText.text = getString(R.string.EQ_Optimized_Navigation_Instant_Charging)
    }

    /**
     * Hides the time layout and displays the eq optimized active view
     * Used when the EV range assist status is drive on with a valid SOC
     */
    fun showEqOptimizedActive() {

        val timeLayout = requireView().findViewById<ConstraintLayout>(R.id.time_layout)
        timeLayout.visibility = View.GONE

        val eqOptimizedLayout = requireView().findViewById<ConstraintLayout>(R.id.eq_optimized_layout)
        eqOptimizedLayout.visibility = View.VISIBLE

        val eqTitle = requireView().findViewById<OscarTextView>(R.id.eq_optimized_title)
        eqTitle.setText(R.string.EQ_Optimized_Navigation_title)

        val eqText = requireView().findViewById<OscarTextView>(R.id.eq_optimized_time)
        eqText.text = getString(R.string.EQ_Optimized_Navigation_Continue_Active)
    }

    /**
     * Hides the time layout and displays the eq optimized active view with the time to continue journey
     * Used when the EV range assist status is valid
     * @param evRangeAssistDriveOnTime To display the time to continue journey if not blank
     */
    @SuppressLint("StringFormatInvalid")
    fun showEvRangeAssistDriveOn(evRangeAssistDriveOnTime: String){
        // The eq title is not set here, so it keeps whatever the previous show call put there.
        val timeLayout = requireView().findViewById<ConstraintLayout>(R.id.time_layout)
        timeLayout.visibility = View.GONE

        val eqOptimizedLayout = requireView().findViewById<ConstraintLayout>(R.id.eq_optimized_layout)
        eqOptimizedLayout.visibility = View.VISIBLE

        val eqText = requireView().findViewById<OscarTextView>(R.id.eq_optimized_time)
        // A blank time shows No Data. Otherwise the standalone label and the time are joined with
        // ": ", for example the label followed by ": 14:30".
        eqText.text = if (Strings.isBlank(evRangeAssistDriveOnTime)) {
            getString(R.string.Global_NoData)
        } else {
            "${getString(R.string.EQ_Optimized_Navigation_continue_journey_standalone)}" +": "+ "$evRangeAssistDriveOnTime"
        }

    }

    private fun updateEvRangeAssist(viewModel: BatteryChargingViewModel) {
        // Only these three statuses show the eq optimized layout. Every other status falls back to
        // the time layout.
        when (viewModel.evRangeAssistStatus) {
            DynamicVehicleData.EvRangeAssistStatus.INSTANTCHARGING -> showEqInstantCharging()
            DynamicVehicleData.EvRangeAssistStatus.DRIVE_ON_SOC_VALID -> showEqOptimizedActive()
            DynamicVehicleData.EvRangeAssistStatus.VALID ->
                showEvRangeAssistDriveOn(viewModel.evRangeAssistDriveOnTime)
            else -> showTimeLayout()
        }
    }

    /**
     * Sets all values of the layout based on the correct view model and updates the view
     * @param chargingViewModel The vehicle charging view model to use to update all of the data in the view
     */
    private fun bindViewModel(chargingViewModel: BatteryChargingViewModel) {
        // Runs first, so the time or eq layout is chosen before the rest of the page is bound.
        updateEvRangeAssist(chargingViewModel)

        setTextIfNotNull(
                requireView().findViewById(R.id.txt_battery_charging),
                chargingViewModel.chargingStatusText
        )
        requireView().findViewById<OscarTextView>(R.id.txt_battery_charging).setTextColor(chargingViewModel.chargingStatusTextColor)

        // A listener is attached only when vehicleId is non-empty. settingsCommand is passed as it
        // is.
        if (!Strings.isEmpty(chargingViewModel.vehicleId)) {
            requireView().findViewById<OscarTextView>(R.id.btn_settings).setOnClickListener {
                openSsoCommand(chargingViewModel.vehicleId, chargingViewModel.settingsCommand,
                    R.string.Charging_Settings_Title
                )
            }
        } else {
            requireView().findViewById<OscarTextView>(R.id.btn_settings).setOnClickListener(null)
        }

        // The state is set before the progress animation starts.
        requireView().findViewById<BatteryProgressBar>(R.id.img_battery).state = chargingViewModel.batteryState
        requireView().findViewById<BatteryProgressBar>(R.id.img_battery).animateProgress(chargingViewModel.batteryProgress)

        // Update state of charge bar value and hide animation view
        updateStateOfCharge(
                chargingViewModel.isMaxSocAvailable,
                chargingViewModel.isMaxSocLoading,
                chargingViewModel.maxSoc
        )

        // Update the departure time heading, value, and interactions and hide animation view
        updateDepartureTime(
                chargingViewModel.isDepartureTimeLoading,
                chargingViewModel.departureTitle,
                chargingViewModel.departureTime,
                chargingViewModel.departureCommand,
                chargingViewModel.vehicleId
        )

        // Update current status chart
        bindCurrentStatus(chargingViewModel)

        // The departure status chart is bound only when its layout is visible.
        if (chargingViewModel.isDepartureStatusVisible) {
            val departureStatusLayout = requireView().findViewById<ConstraintLayout>(R.id.layout_departure_status)
            departureStatusLayout.visibility = View.VISIBLE
            bindDepartureStatus(chargingViewModel.departureStatusChartModel)
        } else {
            val departureStatusLayout = requireView().findViewById<ConstraintLayout>(R.id.layout_departure_status)
            departureStatusLayout.visibility = View.GONE
        }

        // Show charging power row and value
        if (chargingViewModel.isChargingPowerVisible) {
            val text=requireView().findViewById<OscarTextView>(R.id.txt_charging_power)
            text.visibility = View.VISIBLE
            text.text = chargingViewModel.chargingPowerText
        } else {
            val text=requireView().findViewById<OscarTextView>(R.id.txt_charging_power)
            text.visibility = View.GONE
        }
    }

    /**
     * Injects the dependencies of this fragment.
     */

    override fun injectDependencies() {
        OscarApplication.getInstance().component.inject(this)
    }

    /**
     * Inflates the fragment view and marks it as inflated
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              b: Bundle?): View? {
        // Set before inflating and never cleared here. It only tells setUserVisibleHint() that onCreateView has run
        // once.
        viewInflated = true
        return inflater.inflate(R.layout.fuelbattery_battery_fragment_v2, container, false)
    }

    /**
     * Creates the presenter once the view exists
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives this fragment as its listener, so its callbacks can reach views
        // that exist from this point on.
        ctrl = BatteryChargingPresenter(this)
    }

    /**
     * Updates the view based on the view model provided by the presenter
     * @param batteryChargingViewModel The data used to reflect on the battery view properly
     */
    override fun onViewModelUpdated(batteryChargingViewModel: BatteryChargingViewModel) {
        bindViewModel(batteryChargingViewModel)
    }

    /**
     * Shows only the error message and image, without the demand message.
     */
    override fun showOnlyChargingError() {

        // Leaves the error container and the page content as they are and only switches views
        // inside the container.
        Log.i(ChargingFragmentV2::class.java.name, "ShowOnlyError")

        val chargingErrorDemandMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_demand_msg)
        chargingErrorDemandMsg.visibility = View.GONE

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.visibility = View.VISIBLE

        val icon_failure = requireView().findViewById<OscarImageView>(R.id.icon_failure)
        icon_failure.visibility = View.VISIBLE

        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.visibility = View.VISIBLE
    }

    /**
     * Shows the charging station error message and image.
     */
    override fun showChargingStationError() {

        // Changes only the message text and image. Their visibility is left to the other
        // callbacks.
        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.setText(R.string.charging_error_message_charging_station_error)

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.setImageDrawable(resources.getDrawable(R.drawable.charging_station_error))
    }

    /**
     * Handles displaying the demand messaging ONLY
     */
    override fun showOnlyChargingDemand() {
        Log.i(ChargingFragmentV2::class.java.name, "ShowOnlyDemand")

        // Swaps the page content for the error container and shows only the demand message and
        // failure icon.
        val pageContent = requireView().findViewById<ConstraintLayout>(R.id.leaf_page_content_container)
        pageContent.visibility = View.GONE

        val chargingErrorsContainer = requireView().findViewById<ConstraintLayout>(R.id.charging_errors_contains)
        chargingErrorsContainer.visibility = View.VISIBLE

        val chargingErrorDemandMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_demand_msg)
        chargingErrorDemandMsg.visibility = View.VISIBLE

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.visibility = View.GONE

        val icon_failure = requireView().findViewById<OscarImageView>(R.id.icon_failure)
        icon_failure.visibility = View.VISIBLE

        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.visibility = View.GONE

    }

    /**
     * Hides the error layout and shows the page content
     */
    override fun hideChargingErrors() {


        // Hides the error container but leaves the visibility of the views inside it unchanged.
        val pageContent = requireView().findViewById<ConstraintLayout>(R.id.leaf_page_content_container)
        pageContent.visibility = View.VISIBLE

        val chargingErrorsContainer = requireView().findViewById<ConstraintLayout>(R.id.charging_errors_contains)
        chargingErrorsContainer.visibility = View.GONE

    }

    /**
     * Shows the cable unlocking error message and image.
     */
    override fun showCableUnlockingError() {
        // Changes only the message text and image. Their visibility is left to the other
        // callbacks.
        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.setText(R.string.charging_error_message_charging_error_cable_unlocking_not_possible)

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.setImageDrawable(resources.getDrawable(R.drawable.battery_charging_error))
    }

    /**
     * Ensures that no left over animations are attempted to run.
     * Resets the battery and chart views if they exist, detaches the presenter
     * and subscribes again when selected.
     */
    override fun setUserVisibleHint(selected: Boolean) {
        super.setUserVisibleHint(selected)

        // Before onCreateView has run, there is no layout to reset and ctrl is still
        // uninitialized. This return keeps the resets and ctrl calls below from running then.
        if (!viewInflated) {
            return
        }

        // Uses view?. instead of requireView(), so if the view is gone these resets do nothing
        // instead of throwing. viewInflated is never set back to false in this class.
        val batteryProgressBar = view?.findViewById<BatteryProgressBar>(R.id.img_battery)
        batteryProgressBar?.setProgress(0)

        val currentStatusDoughnutChart = view?.findViewById<DoughnutChart>(R.id.current_status_doughnutChart)
        currentStatusDoughnutChart?.setCurrentValue(0)

        val rightDoughnutChart = view?.findViewById<DoughnutChart>(R.id.right_doughnut_chart)
        rightDoughnutChart?.setCurrentValue(0)

        // Detaching happens on every call and resubscribing only when selected is true, so a
        // deselected fragment stays detached.
        ctrl.detach()

        if (selected) {
            ctrl.subscribeToUserUpdates()
        }
    }

    /**
     * Shows both the error message and the demand message.
     */

    override fun showChargingErrorAndDemand() {

        Log.i(ChargingFragmentV2::class.java.name, "ShowErrorAndDemand")

        val chargingErrorDemandMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_demand_msg)
        chargingErrorDemandMsg.visibility = View.VISIBLE

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.visibility = View.GONE

        val icon_failure = requireView().findViewById<OscarImageView>(R.id.icon_failure)
        icon_failure.visibility = View.VISIBLE

        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows the error container instead of the page content
     */
    override fun showChargingErrors() {


        // Only swaps the containers. Which error views are visible inside is left as the last
        // callback set it.
        val pageContent = requireView().findViewById<ConstraintLayout>(R.id.leaf_page_content_container)
        pageContent.visibility = View.GONE

        val chargingErrorsContainer = requireView().findViewById<ConstraintLayout>(R.id.charging_errors_contains)
        chargingErrorsContainer.visibility = View.VISIBLE

    }

    /**
     * Shows the error message for a way of charging that is temporarily not available
     */
    override fun showWayOfChargingUnavailableError() {

        // Changes only the message text and image. Their visibility is left to the other
        // callbacks.
        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.setText(R.string.charging_error_message_way_of_charging_temporarly_not_available)

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.setImageDrawable(resources.getDrawable(R.drawable.battery_charging_error))
    }

    /**
     * Detaches the presenter and clears its stale data
     */
    override fun onPause() {
        // Detaches first, then clears the stale data.
        super.onPause()
        ctrl.detach()
        ctrl.clearStaleData()
    }

    /**
     * Hides all error views and shows the page content
     */
    override fun hideChargingErrorViews() {
        Log.i(ChargingFragmentV2::class.java.name, "ShowOnlyDemandInvalid")

        // Hides every error view and shows the page content, but leaves charging_errors_contains
        // visibility unchanged.
        val chargingErrorDemandMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_demand_msg)
        chargingErrorDemandMsg.visibility = View.GONE

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.visibility = View.GONE

        val icon_failure = requireView().findViewById<OscarImageView>(R.id.icon_failure)
        icon_failure.visibility = View.GONE

        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.visibility = View.GONE

        val pageContent = requireView().findViewById<ConstraintLayout>(R.id.leaf_page_content_container)
        pageContent.visibility = View.VISIBLE

    }

    /**
     * Signal the presenter to mark all data loaded from FuelBattery stale.
     * Then request any new data if it exists.
     */
    override fun onResume() {
        super.onResume()
        // Marks stale first, then loads.
        ctrl.markStaleFromFuelBattery()
        ctrl.loadData()
    }

    /**
     * Shows the error message asking to change the way of charging
     */
    override fun showChangeWayOfChargingError() {

        // Changes only the message text and image. Their visibility is left to the other
        // callbacks.
        val chargingErrorMsg = requireView().findViewById<OscarTextView>(R.id.charging_errors_msg)
        chargingErrorMsg.setText(R.string.charging_error_message_change_way_of_charging)

        val chargingErrorImg = requireView().findViewById<OscarImageView>(R.id.charging_errors_img)
        chargingErrorImg.setImageDrawable(resources.getDrawable(R.drawable.battery_charging_error))
    }

    companion object
}
