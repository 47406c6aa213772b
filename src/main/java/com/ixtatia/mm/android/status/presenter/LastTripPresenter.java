/*
 * Loads the selected vehicle's trip counters and hands them to the view as one LastTripsViewModel.
 * start subscribes to the data store's current user (first emission only) and to its user stream,
 * and each user emitted runs loadLastTrips, which zips the feature enablements and static vehicle
 * data for the VIN held in AppPreferences. publishLastTrips then picks a FuelType and builds one
 * LastTrip from the vehicle's start counters and one from its reset counters, in the units
 * UnitProvider reports. It adds the last journey only when vehicle tracking is activated. stop
 * ends stale-data monitoring and drops all subscriptions.
 */
package com.ixtatia.mm.android.status.presenter;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.StaleDataMonitor;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionCo;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionEv;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionGas;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithSpeed;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.LastJourney;
import com.ixtatia.mm.android.status.model.LastTrip;
import com.ixtatia.mm.android.status.model.LastTripsViewModel;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.user.CompositeDataStore;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import javax.inject.Inject;

import kotlin.Pair;

import org.pmw.tinylog.Logger;

import rx.Observable;

public class LastTripPresenter extends BasePresenter<ILastTripContract.ILastTripListener> implements ILastTripContract.ILastTripPresenter {

    /**
     * Injected fields stay package-private because the members injector assigns them directly;
     * they are null until injectDependencies has run.
     */
    @Inject
    UnitProvider unitProvider;
    @Inject
    StaleDataMonitor staleDataMonitor;
    @Inject
    CompositeDataStore dataStore;

    @Inject
    GatewayRepository gatewayRepository;
    @Inject
    AppPreferences appPreferences;

    public LastTripPresenter(ILastTripContract.ILastTripListener mView) {
        super(null, mView);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Selects which consumption values buildTrip copies; LIQUID is also what determineFuelType
     * returns when no other vehicle flag matches.
     */
    public enum FuelType {
        HYBRID,
        HYDROGEN,
        ELECTRIC,
        LIQUID
    }

    /**
     * Distance, average speed and driven time are set for every fuel type, with driven time kept
     * only if its attribute is valid. Consumption depends on the type: HYBRID gets electric and
     * liquid, HYDROGEN electric and gas, ELECTRIC only electric, LIQUID only liquid; unused
     * consumption arguments are ignored.
     */
    protected LastTrip buildTrip(FuelType fuelTypeForLastTrip,
            ValueWithConsumptionEv electricConsumptionStart,
            ValueWithConsumptionCo liquidConsumptionStart, ValueWithConsumptionGas gasConsumptionStart,
                                 ValueWithDistance distanceStart,
                                 VehicleAttribute<Integer> drivenTimeStart,
                                 ValueWithSpeed averageSpeedStart,
                                 Boolean unlimitedConsumption) {
        LastTrip trip = new LastTrip();
        trip.setDistance(ValueWithDistance.Companion.convertTo(distanceStart, unitProvider.getDistanceUnit()));
        trip.setAverageSpeed(ValueWithSpeed.Companion.convertTo(averageSpeedStart, unitProvider.getSpeedUnit()));
        trip.setDrivenTime(extractValidValue(drivenTimeStart));
        trip.setUnlimitedConsumption(unlimitedConsumption);
        trip.setFuelType(fuelTypeForLastTrip);

        // A null fuel type returns the trip with no consumption set; determineFuelType never
        // yields null, but this protected method can be called directly.
        if (fuelTypeForLastTrip == null) {
            return trip;
        }

        switch (fuelTypeForLastTrip) {
            case HYBRID:
                trip.setElectricConsumption(ValueWithConsumptionEv.Companion.convertTo(electricConsumptionStart, unitProvider.getConsumptionEvUnit()));
                trip.setLiquidConsumption(ValueWithConsumptionCo.Companion.convertTo(liquidConsumptionStart, unitProvider.getConsumptionCoUnit()));
                break;
            case HYDROGEN:
                trip.setElectricConsumption(ValueWithConsumptionEv.Companion.convertTo(electricConsumptionStart, unitProvider.getConsumptionEvUnit()));
                trip.setGasConsumption(ValueWithConsumptionGas.Companion.convertTo(gasConsumptionStart, unitProvider.getConsumptionGasUnit()));
                break;
            case ELECTRIC:
                trip.setElectricConsumption(ValueWithConsumptionEv.Companion.convertTo(electricConsumptionStart, unitProvider.getConsumptionEvUnit()));
                break;
            default:
                trip.setLiquidConsumption(ValueWithConsumptionCo.Companion.convertTo(liquidConsumptionStart, unitProvider.getConsumptionCoUnit()));
                break;
        }

        return trip;
    }

    /**
     * Sets only distance and speed from the journey, plus driven time when a duration exists; no
     * consumption or fuel type is set.
     */
    protected LastTrip buildLastJourneyTrip(LastJourney lastJourney) {
        if (lastJourney == null) {
            return null;
        }

        LastTrip lastTrip = new LastTrip();
        lastTrip.setDistance(ValueWithDistance.Companion.convertTo(lastJourney.getDistanceTraveled(),  unitProvider.getDistanceUnit()));
        lastTrip.setAverageSpeed(ValueWithSpeed.Companion.convertTo(lastJourney.getAverageSpeed(),  unitProvider.getSpeedUnit()));
        // Integer division truncates: 150 seconds becomes 2 minutes, and anything under 60 seconds
        // becomes 0.
        if (lastJourney.getDurationSeconds() != null) {
            // seconds to minutes
            lastTrip.setDrivenTime((int) (lastJourney.getDurationSeconds() / 60L));
        }

        return lastTrip;
    }

    /**
     * Gives null both for a missing attribute and for one that reports itself invalid, otherwise
     * its value.
     */
    private <T> T extractValidValue(VehicleAttribute<T> vehicleAttribute) {
        if (vehicleAttribute == null || !vehicleAttribute.isValid()) {
            return null;
        }

        return vehicleAttribute.getValue();
    }

    /**
     * Both requests use the VIN from AppPreferences, while the trip figures come from the vehicle
     * argument; zip waits for one result from each, and errors are only logged, so the view is not
     * told.
     */
    private void loadLastTrips(CompositeVehicle vehicle) {
        // The ternary binds last, so unlimited consumption is null when
        // UNLIMITED_CONSUMPTION_TOGGLE is not ACTIVATED or the static data has no value; an active
        // toggle with false passes false.
        addSubscription(
                Observable.zip(
                        gatewayRepository.getFeatureEnablements(appPreferences.getSelectedVin()),
                        gatewayRepository.getStaticVehicleData(appPreferences.getSelectedVin()),
                        Pair::new)
                        .subscribeOn(subscribeScheduler)
                        .observeOn(observeScheduler)
                        .subscribe(featuresAndVehicleData -> publishLastTrips(vehicle,
                                        FeatureStatusUtil.getEnablement(featuresAndVehicleData.getFirst(), Feature.FeatureName.VEHICLE_TRACKING.name()) == Enablement.ACTIVATED,
                                        FeatureStatusUtil
                                                .getEnablement(featuresAndVehicleData.getFirst(), Feature.FeatureName.UNLIMITED_CONSUMPTION_TOGGLE.name())
                                                == Enablement.ACTIVATED
                                                && featuresAndVehicleData.getSecond().getUnlimitedConsumption() != null ? featuresAndVehicleData.getSecond().getUnlimitedConsumption() : null
                                ),
                                Logger::error
                        )
        );
    }


    /**
     * Both trips share one fuel type and one unlimited-consumption flag; the two buildTrip calls
     * differ only in reading Start versus Reset counters.
     */
    private void publishLastTrips(CompositeVehicle vehicle, boolean isVehicleTrackingActive, Boolean unlimitedConsumption) {
        //find out fuel typ
        FuelType lastTripFuel = determineFuelType(vehicle);

        LastTrip lastTripStart = buildTrip(
                lastTripFuel,
                vehicle.getElectricConsumptionStart(),
                vehicle.getLiquidConsumptionStart(),
                vehicle.getGasConsumptionStart(),
                vehicle.getDistanceStart(),
                vehicle.getDrivenTimeStart(),
                vehicle.getAverageSpeedStart(),
                unlimitedConsumption);

        LastTrip lastTripReset = buildTrip(
                lastTripFuel,
                vehicle.getElectricConsumptionReset(),
                vehicle.getLiquidConsumptionReset(),
                vehicle.getGasConsumptionReset(),
                vehicle.getDistanceReset(),
                vehicle.getDrivenTimeReset(),
                vehicle.getAverageSpeedReset(),
                unlimitedConsumption);

        LastTripsViewModel lastTripContainer = new LastTripsViewModel();
        lastTripContainer.setStartTrip(lastTripStart);
        lastTripContainer.setResetTrip(lastTripReset);

        // With tracking inactive the last journey is never set, even if the vehicle holds one.
        if (isVehicleTrackingActive) {
            LastTrip lastJourneyTrip = buildLastJourneyTrip(vehicle.getLastJourney());
            lastTripContainer.setLastJourney(lastJourneyTrip);
        }

        mView.showLastTrips(lastTripContainer);
    }

    /**
     * Check order settles overlapping flags: a vehicle that is both plug-in hybrid and electric
     * becomes HYBRID, and hydrogen hybrid wins over electric. A vehicle with only
     * isElectricVehicle true gives ELECTRIC.
     */
    private FuelType determineFuelType(CompositeVehicle vehicle) {
        FuelType lastTripFuel = FuelType.LIQUID;
        if (vehicle.isPluginHybridVehicle()) {
            lastTripFuel = FuelType.HYBRID;
        } else if (vehicle.isHydrogenElectricHybridVehicle()) {
            lastTripFuel = FuelType.HYDROGEN;
        } else if (vehicle.isElectricVehicle()) {
            lastTripFuel = FuelType.ELECTRIC;
        }
        return lastTripFuel;
    }

    @Override
    public void start() {
        // This first() subscription gives one load from the current user; its errors are only
        // logged.
        addSubscription(dataStore.getCompositeUser().observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .first()
                .subscribe(user -> loadLastTrips(user.getSelectedVehicle()),
                        Logger::error)
        );
        // Every user update starts another loadLastTrips fetch, and only this stream's errors
        // reach the view through onLastTripsError.
        addSubscription(dataStore.getCompositeUserStream()
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(
                        user -> loadLastTrips(user.getSelectedVehicle()),
                        e -> mView.onLastTripsError())
        );
        staleDataMonitor.startMonitoring("LastTripActivity");
    }

    @Override
    public void stop() {
        // start registers new subscriptions on each call, so stop must run between two starts to
        // avoid duplicate loads.
        staleDataMonitor.stopMonitoring();
        super.unsubscribeAll();
    }
}
