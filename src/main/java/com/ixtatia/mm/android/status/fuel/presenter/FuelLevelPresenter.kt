/*
 * Presenter for the fuel level screen. loadData pairs the feature enablements for the current VIN
 * with the user, and from that pair it sets the vehicle, the enablement, the range-critical toggle
 * and a FuelStatus. It then calls observeUser, which rebuilds FuelStatus on every user emission
 * and starts the stale-data monitor. The getters read these cached fields. Until a load succeeds
 * they return "no data" text, zero values, white or the non-warning icon. release drops every
 * subscription added here.
 */
package com.ixtatia.mm.android.status.fuel.presenter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.R
import com.ixtatia.mm.android.StaleDataMonitor
import com.ixtatia.mm.android.common.data.units.DistanceUnit
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.GatewayRepository
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.settings.AppPreferences
import com.ixtatia.mm.android.status.FuelBatteryCustomAdapter
import com.ixtatia.mm.android.status.statusitems.FuelStatus
import com.ixtatia.mm.android.status.statusitems.StatusItem
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.util.AppResources
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.withVehicleAndFeatures
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import javax.inject.Inject
import org.pmw.tinylog.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FuelLevelPresenter(listener: IFuelLevelListener) : BasePresenter<IFuelLevelListener>(null, listener) {
    @Inject lateinit var compositeDataStore: CompositeDataStore
    @Inject lateinit var networkFailureToastHandler: NetworkFailureToastHandler
    @Inject lateinit var unitProvider: UnitProvider
    @Inject lateinit var gatewayRepository: GatewayRepository
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var staleDataMonitor: StaleDataMonitor

    @Inject lateinit var measurementProvider: MeasurementProvider

    /**
     * Null until the first load or user emission, and replaced on each one.
     */
    var compositeVehicle: CompositeVehicle? = null
        private set

    /** The selected vehicle, whose status the fragment reads. */
    fun getVehicleStatus(): CompositeVehicle? = compositeVehicle
    private var fuelStatus: FuelStatus? = null
    private var featureEnablements: List<FeatureEnablement>? = null
    private var enablement: Enablement? = null
    private var rangeCriticalToggleActive: Boolean = false

    /**
     * Fills the lateinit fields above from the application component. Any method that reads an
     * injected field before this runs throws UninitializedPropertyAccessException.
     */
    override fun inject() {
        OscarApplication.getInstance().appComponent().inject(this)
    }

    /**
     * Converts the vehicle's fuel range into the user's distance unit. When there is no range, it
     * formats a zero-kilometre value marked INVALID instead. The !! throws if convert returns null
     * for a non-null range.
     */
    fun getFuelRangeText(): String {
        val fuelRange: ValueWithDistance = if (compositeVehicle?.fuelRange != null) {
            ValueWithDistance.convert(compositeVehicle?.fuelRange, unitProvider.getDistanceUnit())!!
        } else {
            ValueWithDistance(0.0, VehicleAttribute.VehicleAttributeStatus.INVALID, DistanceUnit.KILOMETERS)
        }

        return measurementProvider.formatDistance(fuelRange, false)
    }

    fun getCurrentStatusText(): String {
        return AppResources.getString(R.string.VehicleStatus_FuelLevel_Current_Status)
    }

    fun getFuelLevelPercent(): Int? {
        // Falls back to 0 when there is no vehicle or returnValueIfValidAndNotNull gives null, so
        // callers never actually see null.
        return compositeVehicle?.fuelLevelPercent?.returnValueIfValidAndNotNull() ?: 0
    }

    fun getFuelIconResId(): Int {
        // Only WARNING picks the warning icon. NORMAL, any other status and a missing status all
        // get the plain icon.
        if (fuelStatus?.status == StatusItem.Status.WARNING) {
            return R.drawable.icon_dash_fuel_leafpage_warning
        }
        return R.drawable.icon_dash_fuel_leafpage
    }

    fun getFuelStatusText(): String{
        if (compositeVehicle == null || fuelStatus == null) {
            return AppResources.getString(R.string.Global_NoData)
        }

        // The refuel text wins over the status mapping only when the toggle, the critical range
        // and the skip indication are all true, the same condition as isRefuelRequired. For
        // example, critical true with skip false falls through to the Low or Normal text.
        if (rangeCriticalToggleActive && compositeVehicle?.isLiquidRangeCritical == true) {
            if (compositeVehicle?.isLiquidRangeSkipIndication == true) {
                return AppResources.getString(R.string.VehicleStatus_FuelLevel_Please_Refuel)
            }
        }
        if (fuelStatus?.status == StatusItem.Status.WARNING) {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel_Low)
        } else if (fuelStatus?.status == StatusItem.Status.NORMAL) {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel_Normal)
        } else {
            return AppResources.getString(R.string.Global_NoData)
        }
    }

    fun getOverallFuelRangeText(): String{
        // rangeText is computed by FuelStatus when it is built. Without one, the same INVALID
        // zero-kilometre value as getFuelRangeText is formatted.
        if (fuelStatus != null) {
            return fuelStatus!!.rangeText
        } else {
            return measurementProvider.formatDistance(
                    ValueWithDistance(0.0, VehicleAttribute.VehicleAttributeStatus.INVALID, DistanceUnit.KILOMETERS),
                    false)
        }
    }

    fun getOverallRangePercent(): Int? {
        return compositeVehicle?.overallRangeLiquidAndElectricPercent?.returnValueIfValidAndNotNull() ?: 0
    }

    fun getFuelColor(): Int {
        // White stays for a missing status and for any status other than WARNING (red) or NORMAL
        // (yellow).
        var colorResId = R.color.white
        if (fuelStatus == null) {
        } else if (fuelStatus?.status == StatusItem.Status.WARNING) {
            colorResId = R.color.mainRed
        } else if (fuelStatus?.status == StatusItem.Status.NORMAL) {
            colorResId = R.color.mainYellow
        }
        return AppResources.getColor(colorResId)
    }

    fun loadData() {
        val user = compositeDataStore.compositeUser
        // The feature enablements are fetched here only to check for null, then fetched again
        // below with the same VIN.
        if (user == null ||
                gatewayRepository.getFeatureEnablements(appPreferences.getCurrentVin()) == null) {
            Logger.error("compositeDataStore or getMostRecentUserIfNotNull() is null!")
            return
        }
        val vin = appPreferences.getCurrentVin()
        val featureEnablementsObservable = gatewayRepository.getFeatureEnablements(vin)

        // zip emits only when both sources have produced a value at the same index, combining them
        // into one pair.
        val combinedObservable =
                Observable.zip(featureEnablementsObservable, user,
                        { t1, t2 -> Pair(t1, t2) })

        // Observing on the main thread keeps the field writes and listener calls on the UI thread,
        // while upstream work runs on io.
        addSubscription(combinedObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { t ->
                            featureEnablements = t.first
                            // The enablement is resolved from the charging-clima-control and
                            // remote-status features together and feeds both FuelStatus and
                            // isPluginHybridElectricOnly.
                            enablement = FeatureStatusUtil.resolveEnablement(
                                    featureEnablements,
                                    Feature.FeatureName.CHARGING_CLIMA_CONTROL, Feature.FeatureName.REMOTE_STATUS)
                            compositeVehicle = t.second?.selectedVehicle
                            // Any resolution other than ACTIVATED, including null, leaves the
                            // toggle false.
                            rangeCriticalToggleActive = FeatureStatusUtil.resolveEnablementByName(
                                    featureEnablements,
                                    Feature.FeatureName.REMOTE_STATUS_RANGE_CRITICAL_TOGGLE.name) == Enablement.ACTIVATED

                            // Built after the vehicle and toggle are assigned, because the
                            // constructor reads both.
                            fuelStatus = FuelStatus(compositeVehicle,
                                    unitProvider, FeatureStatusUtil.fromEnablement(enablement),
                                    measurementProvider, rangeCriticalToggleActive)
                            // Must follow the assignments above, since observeUser returns early
                            // while featureEnablements or fuelStatus is null.
                            observeUser()
                            listener?.onDataUpdated()
                        }, {  listener.onDataLoadError() }))
    }

    /**
     * True only when the departure status is visible and the vehicle reports a departure time.
     */
    fun hasDepartureTime(): Boolean {
        if (isDepartureStatusVisible()) {
            if (compositeVehicle?.getDepartureTimeUtc() != null) {
                return true
            }
        }
        return false
    }

    /**
     * True for a plug-in hybrid whose enablement is activated, unless a refuel is required
     */
    fun isPluginHybridElectricOnly(): Boolean {
        // A refuel requirement overrides electric-only display even for an activated plug-in
        // hybrid.
        return compositeVehicle?.isPluginHybridVehicle == true &&
                enablement == Enablement.ACTIVATED && !isRefuelRequired()
    }

    fun isRefuelRequired(): Boolean{
        return rangeCriticalToggleActive && compositeVehicle?.isLiquidRangeCritical == true &&
                compositeVehicle?.isLiquidRangeSkipIndication == true
    }

    /**
     * Stops the monitor that observeUser starts.
     */
    fun checkStaleData() {
        staleDataMonitor.stopMonitoring()
    }

    fun observeUser() {
        if (featureEnablements == null || fuelStatus == null) {
            return
        }
        // Each emission swaps in the new selected vehicle but reuses the enablement and toggle
        // from the last loadData. Errors here go to the toast handler rather than onDataLoadError.
        addSubscription(compositeDataStore.compositeUserStream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { user ->
                            compositeVehicle = user.selectedVehicle
                            fuelStatus = FuelStatus(compositeVehicle,
                                    unitProvider, FeatureStatusUtil.fromEnablement(enablement),
                                    measurementProvider, rangeCriticalToggleActive)
                            listener?.onDataUpdated()
                        }, { networkFailureToastHandler.call(it) }))
        // Runs after the subscription is registered, on every call that passes the guard.
        staleDataMonitor.startMonitoring("FuelBatteryActivity")
    }

    fun release() {
        // Clears the subscriptions from loadData and observeUser. It does not stop the stale-data
        // monitor.
        clearSubscriptions()
    }

    private fun isDepartureStatusVisible(): Boolean {
        // Needs charging clima control activated and both a departure profile and a charging
        // status present. It then rejects profile NONE paired with unplugged, end-of-charge or
        // charge-failure. For example, NONE with CHARGE_FAILURE gives false, while a non-NONE
        // profile with the cable unplugged gives true. A null result from withVehicleAndFeatures
        // becomes false.
        return withVehicleAndFeatures(compositeVehicle,
                featureEnablements,
                { vehicle: CompositeVehicle, featureStatus: List<FeatureEnablement> -> FuelBatteryCustomAdapter.isChargingClimaControlActivated(featureStatus) &&
                        vehicle.getDepartureProfile() != null && vehicle.getElectricChargingStatus() != null &&
                        !(DynamicVehicleData.DepartureProfile.NONE == vehicle.getDepartureProfile()?.value &&
                                DynamicVehicleData.ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED == vehicle.getElectricChargingStatus()?.value) &&
                        !(DynamicVehicleData.DepartureProfile.NONE == vehicle.getDepartureProfile()?.value &&
                                DynamicVehicleData.ElectricChargingStatus.END_OF_CHARGE == vehicle.getElectricChargingStatus()?.value) &&
                        !(DynamicVehicleData.DepartureProfile.NONE == vehicle.getDepartureProfile()?.value &&
                                DynamicVehicleData.ElectricChargingStatus.CHARGE_FAILURE == vehicle.getElectricChargingStatus()?.value) }) ?: false
    }
}
