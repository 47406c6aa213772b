/*
 * Two entry points produce the tile list: buildStatusItems for the status list and
 * updateStatusItems for the dashboard. Both call build, which fills a fresh list through addItems
 * and sorts it, and both then publish the result with keep. The only shared state is the
 * statusItems reference, swapped and read under the object's lock, while building itself runs
 * unlocked. addItems decides each tile from the feature enablements, looked up by name through
 * enablement and phenotype, and from what the vehicle reports; command pollers come from the
 * command manager when there is one.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.statusitems.AuxHeatStatus;
import com.ixtatia.mm.android.status.statusitems.BrakeFluidStatus;
import com.ixtatia.mm.android.status.statusitems.BrakeLiningsStatus;
import com.ixtatia.mm.android.status.statusitems.CarAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ChargeStatus;
import com.ixtatia.mm.android.status.statusitems.CollisionAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ConnectedServiceStatus;
import com.ixtatia.mm.android.status.statusitems.CoolantStatus;
import com.ixtatia.mm.android.status.statusitems.DashboardSeeAllStatus;
import com.ixtatia.mm.android.status.statusitems.DashboardSummaryStatus;
import com.ixtatia.mm.android.status.statusitems.DoorsStatus;
import com.ixtatia.mm.android.status.statusitems.EngineStatus;
import com.ixtatia.mm.android.status.statusitems.FuelStatus;
import com.ixtatia.mm.android.status.statusitems.HydrogenStatus;
import com.ixtatia.mm.android.status.statusitems.LastTripStatus;
import com.ixtatia.mm.android.status.statusitems.LockStatus;
import com.ixtatia.mm.android.status.statusitems.MainBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.statusitems.ParkingBrakeStatus;
import com.ixtatia.mm.android.status.statusitems.PreconditionV2Status;
import com.ixtatia.mm.android.status.statusitems.RooftopStatus;
import com.ixtatia.mm.android.status.statusitems.StarterBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.SunroofStatus;
import com.ixtatia.mm.android.status.statusitems.TirePressureStatus;
import com.ixtatia.mm.android.status.statusitems.TrunkStatus;
import com.ixtatia.mm.android.status.statusitems.WashFluidStatus;
import com.ixtatia.mm.android.status.statusitems.WindowStatus;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;
import com.ixtatia.mm.android.vha.polling.AuxHeatCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.CarAlarmCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.DoorStatusCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.PreconditionCommandStatePoller;
import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the status tiles of the selected vehicle and keeps the list built last (the dashboard,
 * the status list and the push handling read it). A tile is built when its feature is not
 * INVISIBLE; the vehicle data it shows are shown with the phenotype of the feature. The general
 * tiles follow REMOTE_STATUS. Tiles are in the order of StatusItemComparator.
 */
public class StatusListProducer {

    /**
     * May be null; poller then hands null pollers to the tiles that take one.
     */
    private final IVehicleCommandContract.ICommandManager commandManager;
    private final UnitProvider unitProvider;
    private final LinkoutUrlProvider linkoutUrlProvider;
    private final MeasurementProvider measurementProvider;

    /**
     * Replaced as a whole by keep and not changed in place by this class once kept.
     */
    private List<StatusItem> statusItems = new ArrayList<>();

    public StatusListProducer(IVehicleCommandContract.ICommandManager commandManager,
                              UnitProvider unitProvider,
                              LinkoutUrlProvider linkoutUrlProvider,
                              MeasurementProvider measurementProvider) {
        this.commandManager = commandManager;
        this.unitProvider = unitProvider;
        this.linkoutUrlProvider = linkoutUrlProvider;
        this.measurementProvider = measurementProvider;
    }

    /** The tiles built last; empty before the first build. */
    public synchronized List<StatusItem> getStatusItems() {
        // Hands out the kept list itself, not a copy, so callers share the same object until the
        // next keep.
        return statusItems;
    }

    /** Builds the tiles of the status list for the vehicle (the model series is not needed for it). */
    public void buildStatusItems(CompositeVehicle vehicle, String baumuster,
                                 List<FeatureEnablement> featureEnablements, Configuration configuration) {
        // The VIN is taken from the vehicle and baumuster is not used; a null vehicle yields an
        // empty list, which still replaces whatever was kept before.
        keep(build(vehicle, vehicle != null ? vehicle.getVin() : null, featureEnablements, configuration));
    }

    /**
     * Builds the dashboard's tiles of the vehicle with the given VIN and keeps them: the summary of
     * the warnings first (when there are any), then the tiles, then the tile that opens the list.
     */
    public void updateStatusItems(CompositeVehicle vehicle, String vin,
                                  List<FeatureEnablement> featureEnablements, Configuration configuration) {
        // Summary and see-all tiles are added after build has sorted, so they stay first and last.
        // Example: three tiles, two of them WARNING, give the summary with 2, the three tiles,
        // then see-all, five items in all.
        List<StatusItem> items = build(vehicle, vin, featureEnablements, configuration);
        // With no tiles at all, neither the summary nor the see-all tile is added and an empty
        // list is kept.
        if (!items.isEmpty()) {
            int warnings = 0;
            for (StatusItem item : items) {
                // Only WARNING counts; any other status adds nothing.
                warnings += item.getStatus() == StatusItem.Status.WARNING ? 1 : 0;
            }
            if (warnings > 0) {
                items.add(0, new DashboardSummaryStatus(vehicle, warnings));
            }
            items.add(new DashboardSeeAllStatus(vehicle));
        }
        keep(items);
    }

    private List<StatusItem> build(CompositeVehicle vehicle, String vin,
                                   List<FeatureEnablement> featureEnablements, Configuration configuration) {
        // A fresh list on each call, so the adds here and in updateStatusItems never touch the
        // kept list before keep publishes it.
        List<StatusItem> items = new ArrayList<>();
        // A null vehicle or null enablements skip both filling and sorting, so the list comes back
        // empty.
        if (vehicle != null && featureEnablements != null) {
            addItems(items, vehicle, vin, featureEnablements, configuration);
            Collections.sort(items, new StatusItemComparator());
        }
        return items;
    }

    /**
     * Synchronized with getStatusItems so a reader sees either the old or the new reference; two
     * builds running at once end with whichever calls keep last.
     */
    private synchronized void keep(List<StatusItem> items) {
        statusItems = items;
    }

    /**
     * Appends tiles in no particular order, since build sorts them afterwards.
     */
    private void addItems(List<StatusItem> items, CompositeVehicle vehicle, String vin,
                          List<FeatureEnablement> features, Configuration configuration) {
        // Null when REMOTE_STATUS is INVISIBLE, which drops every general tile in the block below,
        // while the feature tiles after it are still considered.
        Phenotype remoteStatus = phenotype(features, Feature.FeatureName.REMOTE_STATUS);
        // Covers battery-electric vehicles and plug-in hybrids; it gates the charge tile and the
        // preconditioning tile.
        boolean electric = vehicle.isElectricVehicle() || vehicle.isPluginHybridVehicle();

        if (remoteStatus != null) {
            // Without a configuration, the next-service tile gets a null link.
            String serviceUrl = configuration != null ? linkoutUrlProvider.getServiceLinkoutUrl(vin, configuration) : null;
            items.add(new NextServiceStatus(vehicle, unitProvider, remoteStatus, serviceUrl,
                    enablement(features, Feature.FeatureName.VEHICLE_SERVICE_DASHBOARD), measurementProvider));
            if (electric) {
                items.add(new ChargeStatus(vehicle, unitProvider, features, measurementProvider));
            }
            // Picks the energy tile besides charge. Example: a plug-in hybrid that is not
            // battery-electric gets ChargeStatus and FuelStatus, a battery-electric vehicle gets
            // ChargeStatus only, and a hydrogen hybrid gets HydrogenStatus instead of FuelStatus.
            if (vehicle.isHydrogenElectricHybridVehicle()) {
                items.add(new HydrogenStatus(vehicle, unitProvider, remoteStatus, measurementProvider));
            } else if (!vehicle.isElectricVehicle()) {
                // The range-critical flag is true only when its toggle is ACTIVATED; any other
                // enablement, INVISIBLE included, gives false.
                items.add(new FuelStatus(vehicle, unitProvider, remoteStatus, measurementProvider,
                        enablement(features, Feature.FeatureName.REMOTE_STATUS_RANGE_CRITICAL_TOGGLE) == Enablement.ACTIVATED));
            }
            items.add(new LockStatus(vehicle, remoteStatus, poller(DoorStatusCommandStatePoller.class)));
            // The engine, sunroof and rooftop tiles appear only when the vehicle reports that
            // status at all.
            if (vehicle.getRemoteEngineStatus() != null) {
                // Unlike phenotype, activated does not treat INVISIBLE as absent, so the engine
                // tile always gets the mapped phenotype of REMOTE_CONFIGURATION.
                items.add(new EngineStatus(vehicle, activated(features, Feature.FeatureName.REMOTE_CONFIGURATION),
                        remoteStatus, poller(RemoteEngineCommandStatePoller.class)));
            }
            items.add(new TirePressureStatus(vehicle, remoteStatus));
            items.add(new WindowStatus(vehicle, remoteStatus, features));
            if (vehicle.getSunroofStatus() != null) {
                items.add(new SunroofStatus(vehicle, remoteStatus, features));
            }
            items.add(new LastTripStatus(vehicle, remoteStatus));
            items.add(new BrakeLiningsStatus(vehicle, remoteStatus));
            items.add(new BrakeFluidStatus(vehicle, remoteStatus));
            if (vehicle.getRooftopStatus() != null) {
                items.add(new RooftopStatus(vehicle, remoteStatus));
            }
            items.add(new DoorsStatus(vehicle, remoteStatus, features));
            items.add(new TrunkStatus(vehicle, vin, remoteStatus, features));
            items.add(new MainBatteryStatus(vehicle, remoteStatus));
            items.add(new CoolantStatus(vehicle, remoteStatus));
            items.add(new WashFluidStatus(vehicle, remoteStatus));
            items.add(new ParkingBrakeStatus(vehicle, remoteStatus));
        }

        Phenotype auxHeat = phenotype(features, Feature.FeatureName.AUX_HEAT);
        if (auxHeat != null) {
            items.add(new AuxHeatStatus(vehicle, auxHeat, poller(AuxHeatCommandStatePoller.class)));
        }
        Phenotype precondition = phenotype(features, Feature.FeatureName.CHARGING_CLIMA_CONTROL);
        // Preconditioning needs both a visible feature and an electric or plug-in hybrid vehicle;
        // the 19B toggle counts only when ACTIVATED.
        if (precondition != null && electric) {
            items.add(new PreconditionV2Status(vehicle, precondition,
                    enablement(features, Feature.FeatureName.CHARGING_CLIMA_CONTROL_19B_TOGGLE) == Enablement.ACTIVATED,
                    poller(PreconditionCommandStatePoller.class)));
        }
        Phenotype carAlarm = phenotype(features, Feature.FeatureName.CAR_ALARM);
        if (carAlarm != null) {
            items.add(new CarAlarmStatus(vehicle, vin, carAlarm, poller(CarAlarmCommandStatePoller.class)));
        }
        Phenotype collisionAlarm = phenotype(features, Feature.FeatureName.COLLISION_ALARM);
        if (collisionAlarm != null) {
            // A missing configuration or URL block leaves the tile with a null link instead of
            // failing.
            String url = configuration != null && configuration.getUrls() != null
                    ? configuration.getUrls().getCollisionAlarmUrl() : null;
            items.add(new CollisionAlarmStatus(vehicle, collisionAlarm, url));
        }
        // Built for any enablement other than INVISIBLE; this tile gets the whole feature list,
        // not a phenotype.
        if (enablement(features, Feature.FeatureName.STARTER_BATTERY) != Enablement.INVISIBLE) {
            items.add(new StarterBatteryStatus(vehicle, features));
        }
        // Needs ACTIVATED, not just visible, and the tile is then always given
        // Phenotype.ACTIVATED.
        if (enablement(features, Feature.FeatureName.CONNECT_SERVICE_MANAGEMENT_TOGGLE) == Enablement.ACTIVATED) {
            items.add(new ConnectedServiceStatus(vehicle, Phenotype.ACTIVATED));
        }
    }

    private static Enablement enablement(List<FeatureEnablement> features, Feature.FeatureName name) {
        // Lookup is by the enum constant's name string; what comes back for a feature missing from
        // the list is up to FeatureStatusUtil.
        return FeatureStatusUtil.getEnablement(features, name.name());
    }

    /** The phenotype of the feature, or null when the feature is INVISIBLE. */
    private static Phenotype phenotype(List<FeatureEnablement> features, Feature.FeatureName name) {
        Enablement enablement = enablement(features, name);
        return enablement == Enablement.INVISIBLE ? null : FeatureStatusUtil.getPhenotype(enablement);
    }

    private static Phenotype activated(List<FeatureEnablement> features, Feature.FeatureName name) {
        return FeatureStatusUtil.getPhenotype(enablement(features, name));
    }

    @SuppressWarnings("unchecked")
    private <T> T poller(Class<T> pollerClass) {
        // The cast is not checked here, so the result is only as right as the object the command
        // manager returns for that class.
        return commandManager != null ? (T) commandManager.getPoller(pollerClass) : null;
    }
}
