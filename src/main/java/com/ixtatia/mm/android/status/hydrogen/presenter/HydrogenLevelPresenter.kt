/*
 * Shows the selected vehicle's hydrogen level, hydrogen range and combined hydrogen-electric range
 * by building a HydrogenViewModel and passing it to the listener. start() opens two independent
 * subscriptions: one reads the feature enablements for the current VIN once, and the other follows
 * the composite user stream. Each user emission rebuilds HydrogenStatus and emits a view model. An
 * enablement result that arrives after a vehicle is known rebuilds and emits again with the
 * correct phenotype. All derived properties read the mutable vehicle, hydrogenStatus,
 * featureEnablements and enablement fields each time they are accessed.
 */
package com.ixtatia.mm.android.status.hydrogen.presenter

import com.ixtatia.mm.android.OscarApplication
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
import com.ixtatia.mm.android.status.hydrogen.model.HydrogenViewModel
import com.ixtatia.mm.android.status.statusitems.HydrogenStatus
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.user.CompositeDataStore
import com.ixtatia.mm.android.user.CompositeUser
import com.ixtatia.mm.android.util.BasePresenter
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.util.NetworkFailureToastHandler
import com.ixtatia.mm.android.util.safeLet
import com.ixtatia.mm.android.vehicle.CompositeVehicle
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData
import javax.inject.Inject
import org.pmw.tinylog.Logger

class HydrogenLevelPresenter(listener: IHydrogenLevelContract.IHydrogenLevelListener) :
    BasePresenter<IHydrogenLevelContract.IHydrogenLevelListener>(null, listener),
    IHydrogenLevelContract.IHydrogenLevelPresenter {

    /**
     * Filled by injectDependencies; reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var compositeDataStore: CompositeDataStore

    @Inject
    lateinit var networkFailureToastHandler: NetworkFailureToastHandler

    @Inject
    lateinit var unitProvider: UnitProvider

    @Inject
    lateinit var gatewayRepository: GatewayRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var staleDataMonitor: StaleDataMonitor

    @Inject
    lateinit var measurementProvider: MeasurementProvider

    private var vehicle: CompositeVehicle? = null
    private var hydrogenStatus: HydrogenStatus? = null

    /**
     * Both stay null until loadFeatureEnablements succeeds, so enablement-dependent flags read as
     * false before then.
     */
    private var featureEnablements: List<FeatureEnablement>? = null
    private var enablement: Enablement? = null

    /**
     * NORMAL only after onUserLoaded has run with a non-null selected vehicle; before that, or
     * with no selected vehicle, the state is INVALID.
     */
    private val currentState: CurrentState
        get() = if (vehicle != null && hydrogenStatus != null) CurrentState.NORMAL else CurrentState.INVALID

    private val hydrogenRange: ValueWithDistance
        get() {
            // Without a vehicle, a range or a range unit, this falls back to 0.0 km marked
            // INVALID; otherwise the range is converted to the user's preferred distance unit.
            if (vehicle == null || vehicle!!.hydrogenRange == null || vehicle!!.hydrogenRange!!.unit == null) {
                return ValueWithDistance(0.0, VehicleAttribute.VehicleAttributeStatus.INVALID, DistanceUnit.KILOMETERS)
            }
            return ValueWithDistance.convert(vehicle?.hydrogenRange, unitProvider.getDistanceUnit())!!
        }

    private val hydrogenLevelPercent: Int
        get() = vehicle?.hydrogenLevelPercent?.value ?: 0

    /**
     * Builds a new model on each access, so every emission is a snapshot of the fields at that
     * moment.
     */
    private val createViewModel: HydrogenViewModel
        get() = HydrogenViewModel(
            currentStatusPercent = hydrogenLevelPercent,
            overallPercent = electricOverallLevelPercent,
            currentStatusDistance = hydrogenRange,
            overallRange = overallHydrogenElectricRange,
            currentState = currentState,
            isOverallStatusVisible = isElectricRangeActivated,
            isDepartureTimeVisible = isDepartureTimeVisible,
            isHydrogenRangeInvalid = isHydrogenRangeInvalid,
            isHydrogenRangeNotAvailable = isHydrogenRangeNotAvailable
        )

    private val electricOverallLevelPercent: Int
        get() = vehicle?.hydrogenElectricOverallLevelPercent?.value ?: 0

    /**
     * Uses the range computed by HydrogenStatus, or 0.0 km INVALID when no HydrogenStatus exists
     * yet or it gives no range value.
     */
    private val overallHydrogenElectricRange: ValueWithDistance
        get() = hydrogenStatus?.let { it.rangeValue } ?: ValueWithDistance(
            0.0,
            VehicleAttribute.VehicleAttributeStatus.INVALID,
            DistanceUnit.KILOMETERS
        )

    /**
     * Requires both vehicle and enablements, an activated charging clima control feature, and a
     * present departure profile and charging status. Example: profile NONE with END_OF_CHARGE
     * gives false, while any profile other than NONE gives true. If safeLet yields null, the elvis
     * makes it false.
     */
    private val isDepartureTimeVisible: Boolean
        get() = safeLet(vehicle, featureEnablements) { vehicle: CompositeVehicle, featureStatus: List<FeatureEnablement> ->
            if (FuelBatteryCustomAdapter.isChargingClimaControlActivated(featureStatus)
                && vehicle.departureProfile != null && vehicle.electricChargingStatus != null
            ) {
                if (DynamicVehicleData.DepartureProfile.NONE == vehicle.departureProfile?.value && DynamicVehicleData.ElectricChargingStatus.CHARGE_CABLE_UNPLUGGED == vehicle.electricChargingStatus?.value) {
                    return@safeLet false
                } else if (DynamicVehicleData.DepartureProfile.NONE == vehicle.departureProfile?.value && DynamicVehicleData.ElectricChargingStatus.END_OF_CHARGE == vehicle.electricChargingStatus?.value) {
                    return@safeLet false
                } else if (DynamicVehicleData.DepartureProfile.NONE == vehicle.departureProfile?.value && DynamicVehicleData.ElectricChargingStatus.CHARGE_FAILURE == vehicle.electricChargingStatus?.value) {
                    return@safeLet false
                } else return@safeLet true
            } else return@safeLet false
        } ?: false

    /**
     * True only when a range object exists and its status is INVALID; a missing range counts as
     * not available instead.
     */
    private val isHydrogenRangeInvalid: Boolean
        get() = isRangeAvailable(vehicle, vehicle?.hydrogenRange) && vehicle?.hydrogenRange?.status === VehicleAttribute.VehicleAttributeStatus.INVALID

    /**
     * True when the vehicle or its range is missing, or when the range exists with status
     * NOT_AVAILABLE. This never overlaps with isHydrogenRangeInvalid.
     */
    private val isHydrogenRangeNotAvailable: Boolean
        get() = !isRangeAvailable(vehicle, vehicle?.hydrogenRange)
                || isRangeAvailable(vehicle, vehicle?.hydrogenRange) && vehicle?.hydrogenRange?.status === VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE

    /**
     * Stays false until enablements are loaded, because enablement starts as null.
     */
    private val isElectricRangeActivated: Boolean
        get() = vehicle?.electricRange?.status === VehicleAttribute.VehicleAttributeStatus.VALID
                && enablement == Enablement.ACTIVATED

    enum class CurrentState {
        NORMAL, INVALID
    }

    /**
     * Must run before start, since start and stop use the injected fields.
     */
    override fun injectDependencies() {
        val application: OscarApplication = OscarApplication.getInstance()
        application.appComponent.inject(this)
    }

    override fun start() {
        // The two loads run concurrently, and their callbacks can arrive in either order.
        loadFeatureEnablements()
        loadData()
    }

    /**
     * Undoes what loadUser started and drops both subscriptions, so callbacks no longer reach the
     * listener.
     */
    override fun stop() {
        staleDataMonitor.stopMonitoring()
        clearSubscriptions()
    }

    /**
     * Loads the feature enablements for the current VIN from the GatewayRepository.
     */
    private fun loadFeatureEnablements() {
        // With no VIN, no enablements are fetched, so enablement stays null and the phenotype is
        // always derived from null.
        if (appPreferences.currentVin == null) {
            Logger.error("FeatureStatusRepository, appPreferences or vin is null!")
            return
        }

        // first().toSingle() takes only the first emission, so later enablement changes are not
        // picked up while the presenter runs.
        addSubscription(gatewayRepository.getFeatureEnablements(appPreferences.currentVin)
            .first().toSingle()
            .observeOn(observeScheduler)
            .subscribe({ featureEnablements ->
                this.enablement = FeatureStatusUtil.getEnablement(
                    featureEnablements,
                    Feature.FeatureName.CHARGING_CLIMA_CONTROL,
                    Feature.FeatureName.REMOTE_STATUS
                )
                this.featureEnablements = featureEnablements
                // If the user arrived first, rebuild with the now-known enablement.
                if (vehicle != null) {
                    hydrogenStatus = HydrogenStatus(vehicle, unitProvider, FeatureStatusUtil.getPhenotype(enablement), measurementProvider)
                    listener.onHydrogenLevelChanged(createViewModel)
                }
            }, { message: Throwable? ->
                listener.onError(
                    message,
                    "Cannot load FeatureStatusRepository"
                )
            }))
    }

    private fun loadData() {
        loadUser()
    }

    /**
     * The user stream can emit repeatedly, and each emission replaces vehicle and hydrogenStatus.
     * Stream errors go to the toast handler rather than listener.onError.
     */
    private fun loadUser() {
        addSubscription(compositeDataStore.compositeUserStream
            .observeOn(observeScheduler)
            .subscribeOn(subscribeScheduler)
            .subscribe({ compositeUser ->
                onUserLoaded(compositeUser)
            }) { networkFailureToastHandler.call(it) })
        // Monitoring starts right after subscribing, without waiting for the first user emission.
        staleDataMonitor.startMonitoring("FuelBatteryActivity")
    }

    private fun onUserLoaded(compositeUser: CompositeUser) {
        // The selected vehicle may be null, which leaves currentState INVALID and makes the range
        // flags report not available.
        vehicle = compositeUser.selectedVehicle
        // If the user arrives before the enablements, the phenotype comes from a null enablement.
        // The enablement callback later rebuilds the status.
        val phenotype = FeatureStatusUtil.getPhenotype(enablement)
        hydrogenStatus = HydrogenStatus(vehicle, unitProvider, phenotype, measurementProvider)
        listener.onHydrogenLevelChanged(createViewModel)
    }

    /**
     * Checks only for presence; the range status is examined separately by the callers.
     */
    private fun isRangeAvailable(vehicle: CompositeVehicle?, valueWithDistance: ValueWithDistance?): Boolean {
        return vehicle != null && valueWithDistance != null
    }
}
