/*
 * Dagger module that assembles the repositories, data providers and controllers of the map
 * screens. Most repositories take the RetrofitClientFactory as is, while the charging,
 * range-assist and range-on-map repositories get it wrapped in a DynamicRetrofitClientExecutor
 * typed to their Retrofit interface. The providers chain: the range-assist repository feeds its
 * data provider, which feeds RouteToController along with MapApisRepository, and the charging
 * session provider feeds the real-time monitoring provider. No method here carries a scope
 * annotation, so each call builds a new object.
 */
package com.ixtatia.mm.android.location.dagger;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.LocationMapViewModel;
import com.ixtatia.mm.android.location.RouteToController;
import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.location.VehicleLocationController;
import com.ixtatia.mm.android.location.car2go.Car2goRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRepository;
import com.ixtatia.mm.android.location.evcorecharging.EvCoreChargingRetrofitClient;
import com.ixtatia.mm.android.location.evcorecharging.EvRealTimeMonitoringDataProvider;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingRepository;
import com.ixtatia.mm.android.location.evemsp.EvEmspChargingSessionProvider;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRepository;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistRetrofitClient;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.location.moovel.MoovelRepository;
import com.ixtatia.mm.android.location.mytaxi.MyTaxiRepository;
import com.ixtatia.mm.android.location.parking.ParkingRepository;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRepository;
import com.ixtatia.mm.android.location.rangeonmap.RangeOnMapRetrofitClient;
import com.ixtatia.mm.android.location.thirdparty.services.ThirdPartyRepository;
import com.ixtatia.mm.android.location.util.Send2CarHelper;
import com.ixtatia.mm.android.maps.CachingTravelTimeRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import dagger.Provides;

/**
 * The repositories and controllers of the map and location screens. A location component holds
 * one of each (the component scopes them); the services come from the RetrofitClientFactory.
 */
@dagger.Module
public class LocationRepositoryModule {

    @Provides
    public Car2goRepository car2goRepository(RetrofitClientFactory retrofitClientFactory) {
        return new Car2goRepository(retrofitClientFactory);
    }

    @Provides
    public EvCoreChargingRepository evCoreChargingRepository(RetrofitClientFactory retrofitClientFactory) {
        // The executor gets the factory and the EvCoreChargingRetrofitClient interface; the
        // repository receives only the executor, never the factory itself.
        return new EvCoreChargingRepository(new DynamicRetrofitClientExecutor<>(retrofitClientFactory, EvCoreChargingRetrofitClient.class));
    }

    /**
     * No method in this module provides AppPreferences, Send2CarHelper or
     * EvEmspChargingRepository, so the component must bind them elsewhere or building this
     * provider fails.
     */
    @Provides
    public EvEmspChargingSessionProvider evEmspChargingSessionProvider(AppPreferences appPreferences,
                                                                       Send2CarHelper send2CarHelper,
                                                                       EvEmspChargingRepository repository) {
        return new EvEmspChargingSessionProvider(appPreferences, send2CarHelper, repository);
    }

    /**
     * Takes the session provider built just above, so every monitoring provider comes with its own
     * chain of session provider and repository.
     */
    @Provides
    public EvRealTimeMonitoringDataProvider getRealTimeMonitoringDataProvider(EvEmspChargingSessionProvider chargingSessionProvider) {
        return new EvRealTimeMonitoringDataProvider(chargingSessionProvider);
    }

    @Provides
    public EvRangeAssistRepository evRangeAssistRepository(RetrofitClientFactory retrofitClientFactory) {
        // Wrapped like the charging repository, but typed to EvRangeAssistRetrofitClient.
        return new EvRangeAssistRepository(new DynamicRetrofitClientExecutor<>(retrofitClientFactory, EvRangeAssistRetrofitClient.class));
    }

    @Provides
    public EvRangeAssistDataProvider evRangeAssistDataProvider(EvRangeAssistRepository repository) {
        // RouteToController depends on this provider, so building a controller also builds a
        // range-assist repository and its executor.
        return new EvRangeAssistDataProvider(repository);
    }

    @Provides
    public MapApisRepository googleMapApisHelper(RetrofitClientFactory retrofitClientFactory) {
        return new MapApisRepository(retrofitClientFactory);
    }

    @Provides
    public MoovelRepository moovelRepository(RetrofitClientFactory retrofitClientFactory) {
        return new MoovelRepository(retrofitClientFactory);
    }

    @Provides
    public MyTaxiRepository myTaxiRepository(RetrofitClientFactory retrofitClientFactory) {
        return new MyTaxiRepository(retrofitClientFactory);
    }

    @Provides
    public ParkingRepository parkingRepository(RetrofitClientFactory retrofitClientFactory) {
        return new ParkingRepository(retrofitClientFactory);
    }

    /**
     * Dagger binds by return type, so this method supplies SendToCarRepository whatever it is
     * called; the same holds for googleMapApisHelper and walkingTimeController.
     */
    @Provides
    public SendToCarRepository pointOfInterestRepository(RetrofitClientFactory retrofitClientFactory) {
        return new SendToCarRepository(retrofitClientFactory);
    }

    @Provides
    public RangeOnMapRepository rangeOnMapRepository(RetrofitClientFactory retrofitClientFactory) {
        // Wrapped in an executor typed to RangeOnMapRetrofitClient, like the other two
        // executor-based repositories.
        return new RangeOnMapRepository(new DynamicRetrofitClientExecutor<>(retrofitClientFactory, RangeOnMapRetrofitClient.class));
    }

    /**
     * MapApisRepository comes from googleMapApisHelper and EvRangeAssistDataProvider from the
     * range-assist chain; LocationMapViewModel has no provider here and must be bound elsewhere.
     */
    @Provides
    public RouteToController routeToController(MapApisRepository mapApisRepository,
                                               LocationMapViewModel locationMapViewModel,
                                               EvRangeAssistDataProvider evRangeAssistDataProvider) {
        return new RouteToController(mapApisRepository, locationMapViewModel, evRangeAssistDataProvider);
    }

    @Provides
    public ThirdPartyRepository thirdPartyRepository(RetrofitClientFactory retrofitClientFactory) {
        return new ThirdPartyRepository(retrofitClientFactory);
    }

    @Provides
    public CachingTravelTimeRepository travelTimeRepository(MapApisRepository mapApisRepository) {
        // Wraps the MapApisRepository built by googleMapApisHelper, a different instance from the
        // one any RouteToController gets.
        return new CachingTravelTimeRepository(mapApisRepository);
    }

    /**
     * The parameters arrive as view model then repository, but the constructor takes them the
     * other way round; keep that swap if either signature changes.
     */
    @Provides
    public VehicleLocationController walkingTimeController(LocationMapViewModel locationMapViewModel,
                                                           VehicleServiceRepository vehicleServiceRepository) {
        return new VehicleLocationController(vehicleServiceRepository, locationMapViewModel);
    }
}
