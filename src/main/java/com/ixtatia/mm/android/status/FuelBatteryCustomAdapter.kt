package com.ixtatia.mm.android.status

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ixtatia.mm.android.OscarApplication
import com.ixtatia.mm.android.features.json.Feature
import com.ixtatia.mm.android.repositories.bff.model.Enablement
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement
import com.ixtatia.mm.android.status.charging.ChargingFragmentV2
import com.ixtatia.mm.android.status.charging.ChargingFragmentV3
import com.ixtatia.mm.android.status.fuel.FuelFragment
import com.ixtatia.mm.android.status.hydrogen.HydrogenFragment
import com.ixtatia.mm.android.status.statusitems.FuelStatus
import com.ixtatia.mm.android.status.statusitems.HydrogenStatus
import com.ixtatia.mm.android.status.statusitems.StatusItem
import com.ixtatia.mm.android.status.units.MeasurementProvider
import com.ixtatia.mm.android.status.units.UnitProvider
import com.ixtatia.mm.android.util.FeatureStatusUtil
import com.ixtatia.mm.android.vehicle.CompositeVehicle

import javax.inject.Inject

class FuelBatteryCustomAdapter(
    fm: FragmentManager,
    vehicle: CompositeVehicle?,
    featureStatus: List<FeatureEnablement?>
) :
    FragmentStatePagerAdapter(fm) {
    @Inject
    lateinit var unitProvider: UnitProvider

    @Inject
    lateinit var measurementProvider: MeasurementProvider

    /**
     * Computed once in init and never updated, so a change in features or vehicle data needs a new
     * adapter.
     */
    private var fragmentCount = 0

    private var hasChargingClimaControl = false
    private var hasFuelStatus = false
    private var hasHydrogenStatus = false
    private var useChargingFragmentV3 = false

    init {
        // Injection must run first: unitProvider and measurementProvider are lateinit and are read
        // by the status objects below, so touching them earlier throws.
        OscarApplication.getInstance().component.inject(this)
        val remoteStatusState =
            FeatureStatusUtil.getEnablement(featureStatus, Feature.FeatureName.REMOTE_STATUS.name)
        val chargingScreenV3State =
            FeatureStatusUtil.getEnablement(
                featureStatus,
                Feature.FeatureName.CHARGING_CLIMA_CONTROL_19B_TOGGLE.name
            )
        val criticalRangeToggle =
            FeatureStatusUtil.getEnablement(featureStatus, Feature.FeatureName.REMOTE_STATUS_RANGE_CRITICAL_TOGGLE.name)

        val fuelStatus = FuelStatus(
            vehicle,
            unitProvider,
            FeatureStatusUtil.getPhenotype(remoteStatusState),
            measurementProvider,
            criticalRangeToggle == Enablement.ACTIVATED
        )
        val hydrogenStatus = HydrogenStatus(
            vehicle,
            unitProvider,
            FeatureStatusUtil.getPhenotype(remoteStatusState),
            measurementProvider
        )

        hasChargingClimaControl = isChargingClimaControlActivated(featureStatus)
        hasFuelStatus = isFuelStatusActive(fuelStatus)
        hasHydrogenStatus = isHydrogenStatusActive(hydrogenStatus)
        // Only affects the charging page, so it has no effect when hasChargingClimaControl is
        // false.
        useChargingFragmentV3 = chargingScreenV3State == Enablement.ACTIVATED

        if (hasChargingClimaControl) {
            fragmentCount++
        }
        if (hasFuelStatus) {
            fragmentCount++
        }
        if (hasHydrogenStatus) {
            fragmentCount++
        }
    }

    override fun getCount(): Int {
        return fragmentCount
    }

    override fun getItem(position: Int): Fragment {
        // Pages are chosen by how many are present, not by a fixed slot. A count of 3 means all
        // three are present, so positions can be fixed.
        return when (fragmentCount) {
            1 -> createDefaultFragment()
            2 -> createCombinedFragment(position)
            else -> createFragmentByPosition(position)!!
        }
    }

    /**
     * Creates a Charging fragment based on the feature status.
     */
    private fun createChargingFragment(): Fragment {
        return if (useChargingFragmentV3)
            ChargingFragmentV3()
        else
            ChargingFragmentV2()
    }

    /**
     * Determines whether FuelStatus is active and has valid data.
     * @param fuelStatus The fuel status object to check.
     * @return True if active and valid; false otherwise.
     */
    private fun isFuelStatusActive(fuelStatus: FuelStatus): Boolean {
        // A status that is enabled but lacks valid data still gets no page.
        return fuelStatus.status != StatusItem.Status.DISABLED && fuelStatus.isDataValid
    }

    /**
     * Determines whether HydrogenStatus is active and has valid data.
     * @param hydrogenStatus The hydrogen status object to check.
     * @return True if active and valid; false otherwise.
     */
    private fun isHydrogenStatusActive(hydrogenStatus: HydrogenStatus): Boolean {
        return hydrogenStatus.status != StatusItem.Status.DISABLED && hydrogenStatus.isDataValid
    }

    /**
     * Creates the default fragment when only one fragment is available.
     * @return The appropriate fragment based on the available features.
     */
    private fun createDefaultFragment(): Fragment {
        // With exactly one page, neither flag being set means only fuel was counted, so
        // FuelFragment is the fallback rather than a guess.
        return when {
            hasChargingClimaControl -> createChargingFragment()
            hasHydrogenStatus -> HydrogenFragment()
            else -> FuelFragment()
        }
    }

    /**
     * Creates a fragment based on the position in the adapter.
     * @param position The position of the fragment in the adapter.
     * @return The corresponding fragment based on the position.
     */
    private fun createFragmentByPosition(position: Int): Fragment? {
        // Used only when all three pages exist: the order is charging, fuel, hydrogen. Any other
        // position yields no fragment.
        return when (position) {
            0 -> createChargingFragment()
            1 -> FuelFragment()
            2 -> HydrogenFragment()
            else -> null
        }
    }

    /**
     * Creates a fragment combination based on the available fragments.
     * @param position The position of the fragment in the adapter.
     * @return The appropriate fragment based on the position and available fragments.
     */
    private fun createCombinedFragment(position: Int): Fragment {
        // With two pages, charging always takes position 0. If charging is absent, the pair must
        // be fuel then hydrogen.
        return when {
            hasChargingAndFuel() -> if (position == 0) createChargingFragment() else FuelFragment()
            hasChargingAndHydrogen() -> if (position == 0) createChargingFragment() else HydrogenFragment()
            else -> if (position == 0) FuelFragment() else HydrogenFragment()
        }
    }

    /**
     * Checks if both charging and hydrogen features are present.
     * @return True if both charging and hydrogen features are present, false otherwise.
     */
    private fun hasChargingAndHydrogen(): Boolean {
        return hasChargingClimaControl && hasHydrogenStatus
    }

    /**
     * Checks if both charging and fuel features are present.
     * @return True if both charging and fuel features are present, false otherwise.
     */
    private fun hasChargingAndFuel(): Boolean {
        return hasChargingClimaControl && hasFuelStatus
    }

    companion object {
        fun isChargingClimaControlActivated(featureStatus: List<FeatureEnablement?>): Boolean {
            val chargingInfoState = FeatureStatusUtil.getEnablement(
                featureStatus,
                Feature.FeatureName.CHARGING_CLIMA_CONTROL.name
            )
            // A missing feature entry, or any state other than ACTIVATED, leaves charging off.
            return chargingInfoState == Enablement.ACTIVATED
        }
    }
}
