/*
 * Shows an EV's battery and charging state, and lets the user change max state of charge, instant
 * charging, departure time and day/night charging. Lifecycle hooks create a
 * BatteryChargingV3Presenter, which calls back through IBatteryChargingV3Listener;
 * showChargingState then pushes a BatteryChargingViewV3Model through the bind* methods, which set
 * visibility, text and alpha on the widgets. Every widget lookup goes through a per-view cache
 * that is cleared when the view is destroyed. Each user action is first checked for a deactivated
 * service, then an unavailable service, then a blocked command. Only if none applies is a command
 * sent or a screen opened.
 */
package com.ixtatia.mm.android.status.charging

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.custom.view.MaxSocPicker
import com.ixtatia.mm.android.custom.view.StateOfChargeBarHorizontal
import com.ixtatia.mm.android.dashboard.BaseOscarFragment
import com.ixtatia.mm.android.sso.SSOWebViewCommandActivity
import com.ixtatia.mm.android.status.FuelBatteryActivity
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingV3Presenter
import com.ixtatia.mm.android.status.charging.presenter.BatteryChargingViewV3Model
import com.ixtatia.mm.android.status.charging.presenter.EvUtils
import com.ixtatia.mm.android.status.charging.presenter.IBatteryChargingV3Listener
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import com.ixtatia.mm.android.vha.departuretime.view.DepartureTimeSettingsActivity
import com.ixtatia.mm.android.view.battery.BatteryGlow
import com.ixtatia.mm.android.view.imageview.MmSpinnerImageView
import com.ixtatia.mm.android.view.textviews.OscarTextView

class ChargingFragmentV3 : BaseOscarFragment(), IBatteryChargingV3Listener {
  /**
   * Assigned in onViewCreated, so any member that reaches it earlier throws, since it is lateinit.
   */
  lateinit var ctrl: BatteryChargingV3Presenter

  /**
   * Set in onCreateView and never reset. setUserVisibleHint checks it so that it does not touch
   * views or ctrl before they exist.
   */
  private var viewCreated = false

  /**
   * Created lazily by findViewById and emptied in onDestroyView, so lookups never outlive the view
   * they came from.
   */
  private var viewCache: HashMap<Int, View?>? = null

  /**
   * The picker is hidden before its picked value is read; hiding it does not discard the selection
   * that is sent to the presenter.
   */
  private fun applyPickedMaxSoc() {
    findViewById<MaxSocPicker>(R.id.max_soc_picker).visibility = View.GONE
    ctrl.sendMaxSocCommand(findViewById<MaxSocPicker>(R.id.max_soc_picker).getPickedMaxSoc())
  }

  /**
   * Swaps the departure-time link for a spinner while a request is pending;
   * hideDepartureTimeSpinner reverses both changes.
   */
  private fun showDepartureTimeSpinner() {
    findViewById<MmSpinnerImageView>(R.id.img_spinner_departure_time).run {
      visibility = View.VISIBLE
      startSpinning()
    }
    findViewById<OscarTextView>(R.id.departure_time_linkout).visibility = View.GONE
  }

  /**
   * Hides the switch while the spinner runs, so the user cannot toggle instant charging during a
   * pending request.
   */
  private fun showInstantChargingSpinner() {
    findViewById<MmSpinnerImageView>(R.id.img_spinner_instant_charging).run {
      visibility = View.VISIBLE
      startSpinning()
    }
    findViewById<SwitchCompat>(R.id.instant_charging_switch).visibility = View.GONE
  }

  private fun hideDepartureTimeSpinner() {
    findViewById<MmSpinnerImageView>(R.id.img_spinner_departure_time).run {
      visibility = View.GONE
      stopSpinning()
    }
    findViewById<OscarTextView>(R.id.departure_time_linkout).visibility = View.VISIBLE
  }

  private fun hideInstantChargingSpinner() {
    findViewById<MmSpinnerImageView>(R.id.img_spinner_instant_charging).run {
      visibility = View.GONE
      stopSpinning()
    }
    findViewById<SwitchCompat>(R.id.instant_charging_switch).visibility = View.VISIBLE
  }

  /**
   * A null value leaves the previous text in place instead of clearing it.
   */
  private fun setTextIfPresent(textView: TextView?, value: String?) {
    if (textView != null && value != null) {
      textView.text = value
    }
  }

  private fun launchSsoCommand(commandId: String, commandName: String, titleId: Int) {
    SSOWebViewCommandActivity.start(activity, commandId, commandName, titleId, 1)
  }

  /**
   * Runs only when the model reports a charging error. It then hides the power text, max SOC
   * value, SOC bar and main content, and shows the error container. Each of its two messages is
   * shown according to its own model flag.
   */
  private fun updateChargingErrors(v3Model: BatteryChargingViewV3Model) {
    v3Model.chargingError() ?: return

    findViewById<OscarTextView>(R.id.txt_charging_power).visibility = View.GONE
    findViewById<OscarTextView>(R.id.max_soc_value).visibility = View.GONE
    findViewById<View>(R.id.soc_bar).visibility = View.GONE
    findViewById<ViewGroup>(R.id.leaf_page_content_container).visibility = View.GONE
    findViewById<ViewGroup>(R.id.charging_errors_container).run {
      visibility = View.VISIBLE

      val errorMessage = this@ChargingFragmentV3.findViewById<OscarTextView>(R.id.charging_errors_msg)
      errorMessage.text = v3Model.chargingErrorMessage()
      errorMessage.visibility = if (v3Model.showChargingErrorMessage()) View.VISIBLE else View.GONE
      val demandErrorMessage = this@ChargingFragmentV3.findViewById<OscarTextView>(R.id.charging_errors_demand_msg)
      demandErrorMessage.visibility = if (v3Model.showChargingDemandMessage()) View.VISIBLE else View.GONE
    }
  }

  private fun bindDepartureTime(v3Model: BatteryChargingViewV3Model) {
    findViewById<OscarTextView>(R.id.departure_time_title).run {
      text = v3Model.departureTimeTitle()
      alpha = v3Model.contentAlpha()
    }
    findViewById<OscarTextView>(R.id.departure_time_linkout).run {
      text = v3Model.departureTimeLinkoutText()
      alpha = v3Model.contentAlpha()
    }
    if (v3Model.isDepartureTimeLoading()) {
      showDepartureTimeSpinner()
    } else {
      hideDepartureTimeSpinner()
    }
    // Clicks are checked in a fixed order: deactivated service, unavailable service, blocked
    // command. The blocked-command dialog is marked long-running only when the status is
    // VEHICLE_CHARGING. When no check applies, the departure time settings screen opens.
    findViewById<OscarTextView>(R.id.departure_time_linkout).setOnClickListener {
      if (v3Model.isServiceDeactivated()) {
        context?.let { EvUtils.showServiceDeactivatedDialog(it) }
      } else if (v3Model.isServiceUnavailable()) {
        context?.let { EvUtils.showServiceUnavailableDialog(it) }
      } else if (v3Model.isCommandBlocked()) {
        val isLongRunning = v3Model.chargingStatus() == DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING
        context?.let { EvUtils.showCommandBlockedDialog(isLongRunning, it) }
      } else {
        DepartureTimeSettingsActivity.start(activity)
      }
    }
  }

  /**
   * The title-only view and the title/subtitle/value trio are mutually exclusive: each branch
   * shows one set and hides the other.
   */
  private fun bindEndOfCharge(v3Model: BatteryChargingViewV3Model) {
    findViewById<ViewGroup>(R.id.end_of_charge_layout).visibility = if (v3Model.endOfCharge().isVisible()) View.VISIBLE else View.GONE
    if (!v3Model.endOfCharge().isTitleOnly()) {
      findViewById<OscarTextView>(R.id.end_of_charge_title).text = v3Model.endOfCharge().title()
      findViewById<OscarTextView>(R.id.end_of_charge_subtitle).text = v3Model.endOfCharge().subtitle()
      findViewById<OscarTextView>(R.id.end_of_charge_value).text = v3Model.endOfCharge().value()

      findViewById<OscarTextView>(R.id.end_of_charge_title_only).visibility = View.GONE
      findViewById<OscarTextView>(R.id.end_of_charge_title).visibility = View.VISIBLE
      findViewById<OscarTextView>(R.id.end_of_charge_subtitle).visibility = View.VISIBLE
      findViewById<OscarTextView>(R.id.end_of_charge_value).visibility = View.VISIBLE
    } else {
      findViewById<OscarTextView>(R.id.end_of_charge_title_only).text = v3Model.endOfCharge().title()
      findViewById<OscarTextView>(R.id.end_of_charge_title_only).visibility = View.VISIBLE

      findViewById<OscarTextView>(R.id.end_of_charge_title).visibility = View.GONE
      findViewById<OscarTextView>(R.id.end_of_charge_subtitle).visibility = View.GONE
      findViewById<OscarTextView>(R.id.end_of_charge_value).visibility = View.GONE
    }
  }

  /**
   * While loading, the spinner replaces the switch and the switch is not rebound. Otherwise the
   * switch is reset to the model's state. Alpha is applied in both cases.
   */
  private fun bindInstantCharging(v3Model: BatteryChargingViewV3Model) {
    findViewById<ViewGroup>(R.id.instant_charging_layout).visibility = if (v3Model.isInstantChargingVisible()) View.VISIBLE else View.GONE
    if (v3Model.isInstantChargingLoading()) {
      showInstantChargingSpinner()
    } else {
      hideInstantChargingSpinner()
      bindInstantChargingSwitch(v3Model)
    }
    findViewById<SwitchCompat>(R.id.instant_charging_switch).alpha = v3Model.instantChargingAlpha()
    findViewById<OscarTextView>(R.id.instant_charging_title).alpha = v3Model.instantChargingAlpha()
    findViewById<OscarTextView>(R.id.instant_charging_subtitle).alpha = v3Model.instantChargingAlpha()
  }

  /**
   * A toggle sends the new checked state to the presenter, and the switch keeps that state. When
   * the service is deactivated or unavailable, a dialog appears and the switch is rebound to the
   * model, which undoes the user's toggle. In the deactivated case with no context, it returns
   * before undoing.
   */
  private fun attachInstantChargingListener(v3Model: BatteryChargingViewV3Model) {
    findViewById<SwitchCompat>(R.id.instant_charging_switch).setOnCheckedChangeListener { _, isChecked ->
      if (v3Model.isServiceDeactivated()) {
        context?.let { EvUtils.showServiceDeactivatedDialog(it) } ?: return@setOnCheckedChangeListener
      } else if (v3Model.isServiceUnavailable()) {
        context?.let { EvUtils.showServiceUnavailableDialog(it) }
      } else {
        ctrl.sendInstantChargeCommand(isChecked)
        return@setOnCheckedChangeListener
      }
      bindInstantChargingSwitch(v3Model)
    }
  }

  /**
   * The listener is removed before isChecked is set, so the programmatic change does not fire
   * sendInstantChargeCommand. It is attached again afterwards with the current model.
   */
  private fun bindInstantChargingSwitch(v3Model: BatteryChargingViewV3Model) {
    findViewById<SwitchCompat?>(R.id.instant_charging_switch)?.run {
      setOnCheckedChangeListener(null)
    }
    findViewById<SwitchCompat?>(R.id.instant_charging_switch)?.run {
      isChecked = v3Model.isInstantChargingActive()
    }
    attachInstantChargingListener(v3Model)
  }

  /**
   * Three outcomes: loading shows a spinner and hides value, bar and picker; not visible hides all
   * four; otherwise the bar, value and picker are filled from the model.
   */
  private fun bindMaxSocBar(v3Model: BatteryChargingViewV3Model) {
    if (v3Model.isMaxSocLoading()) {
      findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc_bar).visibility = View.VISIBLE
      findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc_bar).startSpinning()

      findViewById<OscarTextView>(R.id.max_soc_value).visibility = View.GONE
      findViewById<View>(R.id.soc_bar).visibility = View.GONE
      findViewById<View>(R.id.max_soc_picker).visibility = View.GONE
    } else {
      findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc_bar).visibility = View.GONE
      findViewById<MmSpinnerImageView>(R.id.img_spinner_max_soc_bar).stopSpinning()

      if (!v3Model.isMaxSocVisible()) {
        findViewById<OscarTextView>(R.id.max_soc_value).visibility = View.GONE
        findViewById<View>(R.id.soc_bar).visibility = View.GONE
        findViewById<View>(R.id.max_soc_picker).visibility = View.GONE
        return
      }
      findViewById<StateOfChargeBarHorizontal>(R.id.soc_bar).run {
        visibility = View.VISIBLE
        alpha = v3Model.contentAlpha()
        // The bar receives the maximum first and the minimum second; the picker below is seeded
        // with the same two values.
        setValue(v3Model.maxSoc(), v3Model.minSoc())
      }
      findViewById<OscarTextView>(R.id.max_soc_value).run {
        visibility = View.VISIBLE
        alpha = v3Model.contentAlpha()
        text = v3Model.maxSocText()
        // Tapping the value runs the same service and command checks as the other actions. Only
        // when none applies does it open the picker and dim the activity behind it.
        setOnClickListener {
          if (v3Model.isServiceDeactivated()) {
            context?.let { EvUtils.showServiceDeactivatedDialog(it) }
          } else if (v3Model.isServiceUnavailable()) {
            context?.let { EvUtils.showServiceUnavailableDialog(it) }
          } else if (v3Model.isCommandBlocked()) {
            val isLongRunning = v3Model.chargingStatus() == DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING
            context?.let { EvUtils.showCommandBlockedDialog(isLongRunning, it) }
          } else {
            this@ChargingFragmentV3.findViewById<MaxSocPicker>(R.id.max_soc_picker).visibility = View.VISIBLE
            setBatteryScreenActive(true)
          }
        }
      }
      findViewById<MaxSocPicker>(R.id.max_soc_picker).run {
        val cancelLabel = resources.getString(R.string.Cancel)
        val saveLabel = resources.getString(R.string.Save)
        setTopLabels(cancelLabel, saveLabel)
        setMinSocValue(v3Model.minSoc())
        setSelectedMaxSocValue(v3Model.maxSoc())
        // Both callbacks undim the screen. The first only hides the picker; the second hides it
        // and sends the picked value through applyPickedMaxSoc.
        setCallbacks(
            {
              setBatteryScreenActive(false)
              this@ChargingFragmentV3.findViewById<MaxSocPicker>(R.id.max_soc_picker).visibility = View.GONE
            },
            {
              setBatteryScreenActive(false)
              applyPickedMaxSoc()
            }
        )
      }
    }
  }

  /**
   * Error text is hidden and the content container shown before updateChargingErrors runs, so the
   * error layout only applies while the model still reports an error.
   */
  private fun bindChargingState(v3Model: BatteryChargingViewV3Model) {
    setTextIfPresent(findViewById(R.id.txt_battery_charging), v3Model.chargingStateText())
    findViewById<OscarTextView>(R.id.txt_battery_charging).setTextColor(v3Model.chargingStateTextColor())

    findViewById<OscarTextView>(R.id.charging_errors_demand_msg).visibility = View.GONE
    findViewById<OscarTextView>(R.id.charging_errors_msg).visibility = View.GONE
    findViewById<ViewGroup>(R.id.leaf_page_content_container).visibility = View.VISIBLE
    updateChargingErrors(v3Model)

    findViewById<ImageView>(R.id.img_charging_station).run {
      visibility = if (v3Model.isChargingStationVisible()) View.VISIBLE else View.GONE
      setImageResource(v3Model.chargingStationImage())
    }
    findViewById<OscarTextView>(R.id.txt_charging_power).run {
      text = v3Model.chargingPowerText()
      visibility = if (v3Model.isChargingPowerVisible()) View.VISIBLE else View.GONE
    }
    findViewById<ImageView>(R.id.img_battery_arrows).run {
      setImageResource(v3Model.batteryArrowsImage())
      visibility = if (v3Model.isBatteryArrowsVisible()) View.VISIBLE else View.GONE
    }

    bindMaxSocBar(v3Model)

    findViewById<OscarTextView>(R.id.charging_value).text = v3Model.chargingValueText()
    findViewById<BatteryGlow>(R.id.img_battery_content).setBatteryStatus(v3Model.batteryStatus())

    // The battery drawable is replaced only when the model supplies one; otherwise the previous
    // drawable stays.
    v3Model.batteryDrawable()?.run {
      findViewById<BatteryGlow>(R.id.img_battery_content).setBatteryDrawable(this, v3Model.batteryDrawableColor())
    }
    findViewById<BatteryGlow>(R.id.img_battery_content).setGlowLevel(v3Model.glowLevel())
    setBatteryGlowActive(v3Model.isGlowActive())

    bindEndOfCharge(v3Model)
    bindInstantCharging(v3Model)
    bindDepartureTime(v3Model)
    findViewById<ViewGroup>(R.id.day_night_charging_layout).visibility = if (v3Model.isDayNightChargingVisible()) View.VISIBLE else View.GONE
    // Uses the same check order as the other actions; when none applies, the day/night charging
    // command is started through the SSO web view screen.
    findViewById<ConstraintLayout>(R.id.day_night_charging_layout).setOnClickListener {
      if (v3Model.isServiceDeactivated()) {
        context?.let { EvUtils.showServiceDeactivatedDialog(it) }
      } else if (v3Model.isServiceUnavailable()) {
        context?.let { EvUtils.showServiceUnavailableDialog(it) }

      } else if (v3Model.isCommandBlocked()) {
        val isLongRunning = v3Model.chargingStatus() == DynamicVehicleData.ElectricChargingStatus.VEHICLE_CHARGING
        context?.let { EvUtils.showCommandBlockedDialog(isLongRunning, it) }

      } else {
        launchSsoCommand(v3Model.dayNightChargingCommandId(), v3Model.dayNightChargingCommandName(), R.string.Day_Night_Charge)
      }
    }
    findViewById<OscarTextView>(R.id.day_night_charging_title).alpha = v3Model.contentAlpha()
    findViewById<ImageView>(R.id.img_linkout_day_night_charge).alpha = v3Model.contentAlpha()
  }

  /**
   * Casts the host activity to FuelBatteryActivity, so the fragment must be attached to that
   * activity or the cast throws.
   */
  private fun setBatteryScreenActive(active: Boolean) {
    (activity as FuelBatteryActivity).setDimmed(active)
  }

  private fun setBatteryGlowActive(active: Boolean) {
    if (active) {
      findViewById<BatteryGlow>(R.id.img_battery_content).startGlow()
    } else {
      findViewById<BatteryGlow>(R.id.img_battery_content).stopGlow()
    }
  }

  override fun injectDependencies() {
    val component = OscarApplication.getInstance().getAppComponent()
    component.inject(this)
  }

  /**
   * Called from onDestroyView so that cached views of the old hierarchy are not reused after the
   * view is recreated.
   */
  fun clearFindViewByIdCache() {
    viewCache?.clear()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    viewCreated = true
    // Inflated with attachToRoot false, since the fragment system attaches the returned view
    // itself.
    return inflater.inflate(R.layout.fuelbattery_battery_fragment_v3, container, false)
  }

  override fun startErrorLeafpageActivity(errorLeafpageIntent: Intent) {
    // Does nothing when the fragment has no context.
    context?.startActivity(errorLeafpageIntent)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter is created here, after the view exists, so its callbacks can bind to real
    // widgets.
    ctrl = BatteryChargingV3Presenter(this)
  }

  override fun showChargingState(v3Model: BatteryChargingViewV3Model) {
    bindChargingState(v3Model)
  }

  // Looks up a view in the fragment's root view, caching the result until the view is destroyed
  @Suppress("UNCHECKED_CAST")
  fun <T : View?> findViewById(id: Int): T {
    // Both hits and misses pass through the map. A null stored for an id equals an absent entry,
    // so a view that was not found is looked up again on the next call.
    val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
    var found = cache[id]
    if (found == null) {
      // With no root view the method returns null, whatever T is.
      val root = view ?: return null as T
      found = root.findViewById<View>(id)
      cache[id] = found
    }
    return found as T
  }

  /**
   * Every visibility change resets glow progress to 0, releases presenter resources, undims the
   * screen and hides the picker. Updates are subscribed to again only when the fragment becomes
   * visible, so a hidden page stops receiving them.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    if (!viewCreated) return

    // Nullable types are used here because this runs outside the normal bind flow, where a view
    // may be missing.
    findViewById<BatteryGlow?>(R.id.img_battery_content)?.setProgress(0)

    ctrl.releaseBaseResources()
    setBatteryScreenActive(false)
    findViewById<MaxSocPicker?>(R.id.max_soc_picker)?.visibility = View.GONE

    if (isVisibleToUser) {
      ctrl.subscribeToUserUpdates()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // super is called first, then the cache is cleared so no reference to the destroyed hierarchy
    // remains.
    clearFindViewByIdCache()
  }

  override fun onPause() {
    super.onPause()
    // Forwards the lifecycle event to the presenter after the base class has handled it; onStart
    // below does the same.
    ctrl.onPause()
  }

  override fun onStart() {
    super.onStart()
    ctrl.onStart()
  }

  companion object
}
