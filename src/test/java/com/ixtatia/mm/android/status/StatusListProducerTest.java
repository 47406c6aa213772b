/*
 * Tests StatusListProducer as the app provides it. It checks which status tiles are built for a
 * vehicle and its feature enablements, their order, the text some tiles show, and which screen a
 * tap starts. Vehicles come from a small dynamicVehicleData JSON parsed by the app's ObjectMapper
 * and mapped by CompositeVehicleMapper, so tiles see the same attribute types as real data. Each
 * test calls buildStatusItems and reads the result through getStatusItems, so the producer holds
 * whatever the last build left. The build helper also sets the German locale and passes a
 * configuration holding two URLs.
 */
package com.ixtatia.mm.android.status;

import com.ixtatia.mm.android.status.statusitems.EngineStatus;

import com.ixtatia.mm.android.vha.polling.RemoteEngineCommandStatePoller;

import com.ixtatia.mm.android.vha.data.command.RemoteEngineStartCommand;

import com.ixtatia.mm.android.vha.data.IVehicleCommandContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.configuration.json.Configuration;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.status.statusitems.CollisionAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ConnectedServiceStatus;
import com.ixtatia.mm.android.status.statusitems.RooftopStatus;
import com.ixtatia.mm.android.util.AppResources;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.statusitems.BrakeFluidStatus;
import com.ixtatia.mm.android.status.statusitems.BrakeLiningsStatus;
import com.ixtatia.mm.android.status.statusitems.CarAlarmStatus;
import com.ixtatia.mm.android.status.statusitems.ChargeStatus;
import com.ixtatia.mm.android.status.statusitems.CoolantStatus;
import com.ixtatia.mm.android.status.statusitems.DoorsStatus;
import com.ixtatia.mm.android.status.statusitems.FuelStatus;
import com.ixtatia.mm.android.status.statusitems.LastTripStatus;
import com.ixtatia.mm.android.status.statusitems.LockStatus;
import com.ixtatia.mm.android.status.statusitems.MainBatteryStatus;
import com.ixtatia.mm.android.status.statusitems.NextServiceStatus;
import com.ixtatia.mm.android.status.statusitems.ParkingBrakeStatus;
import com.ixtatia.mm.android.status.statusitems.StatusItem;
import com.ixtatia.mm.android.status.statusitems.TirePressureStatus;
import com.ixtatia.mm.android.status.statusitems.TrunkStatus;
import com.ixtatia.mm.android.status.statusitems.WashFluidStatus;
import com.ixtatia.mm.android.status.statusitems.WindowStatus;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;
import com.ixtatia.mm.android.vehicle.CompositeVehicleMapper;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The status tiles of the dashboard and the status list. */
@RunWith(RobolectricTestRunner.class)
public class StatusListProducerTest {

    /**
     * Obtained through CoreTestSupport rather than constructed here, and shared by every build
     * within one test.
     */
    private final StatusListProducer producer = CoreTestSupport.provided("statusListProducerProvider");

    private CompositeVehicle vehicle(String ranges) throws Exception {
        ObjectMapper mapper = CoreTestSupport.provided("objectMapperProvider");
        // Single quotes keep the JSON readable inside Java strings and are swapped for double
        // quotes before parsing, so values cannot contain a quote. An empty ranges string gives an
        // empty dynamicVehicleData object.
        DynamicVehicleDataRoot root = mapper.readValue(("{'dynamicVehicleData':{" + ranges
                + "},'aggregatedVehicleData':{}}").replace('\'', '"'), DynamicVehicleDataRoot.class);
        // The mapped vehicle's VIN is VIN1, which later tests expect in the started intent.
        return new CompositeVehicleMapper().map("VIN1", root);
    }

    /**
     * Tile classes in list order, so assertions check both which tiles exist and their order.
     */
    private List<Class<?>> tiles() {
        List<Class<?>> classes = new ArrayList<>();
        for (StatusItem item : producer.getStatusItems()) {
            classes.add(item.getClass());
        }
        return classes;
    }

    @Test
    public void tilesFollowTheEnabledFeaturesInTheFixedOrder() throws Exception {
        // A vehicle with only an electric range gets the charge tile; the combustion test below
        // gets fuel and no charge tile.
        CompositeVehicle electric = vehicle("'electricRangeKm':{'status':'VALID','value':210}");
        // Per the expected list, a DEACTIVATED CAR_ALARM still yields the alarm tile, while an
        // INVISIBLE STARTER_BATTERY yields no tile.
        List<FeatureEnablement> features = Arrays.asList(
                new FeatureEnablement("CAR_ALARM", Enablement.DEACTIVATED),
                new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
                new FeatureEnablement("STARTER_BATTERY", Enablement.INVISIBLE));

        producer.buildStatusItems(electric, null, features, null);

        // Fifteen tiles, in the producer's fixed order.
        assertEquals(Arrays.asList(NextServiceStatus.class, ChargeStatus.class, LockStatus.class,
                CarAlarmStatus.class, TirePressureStatus.class, WindowStatus.class, LastTripStatus.class,
                BrakeLiningsStatus.class, BrakeFluidStatus.class, DoorsStatus.class, TrunkStatus.class,
                MainBatteryStatus.class, CoolantStatus.class, WashFluidStatus.class, ParkingBrakeStatus.class),
                tiles());
    }

    @Test
    public void aCombustionVehicleGetsTheFuelTileAndWithoutRemoteStatusNoGeneralTiles() throws Exception {
        CompositeVehicle combustion = vehicle("'fuelRangeKm':{'status':'VALID','value':500}");
        producer.buildStatusItems(combustion, null,
                Arrays.asList(new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED)), null);
        assertTrue(tiles().contains(FuelStatus.class));
        assertTrue(!tiles().contains(ChargeStatus.class));

        // A second build on the same producer replaces the first result. With only CAR_ALARM, that
        // tile alone remains.
        producer.buildStatusItems(combustion, null,
                Arrays.asList(new FeatureEnablement("CAR_ALARM", Enablement.ACTIVATED)), null);
        assertEquals(Arrays.asList(CarAlarmStatus.class), tiles());
    }

    /**
     * Single-quoted like the vehicle JSON and converted in build; the Configuration sets only
     * these two URLs.
     */
    private static final String URLS = "{'urls':{'vhcServiceDashboardUrl':'https://service.example/dashboard',"
            + "'collisionAlarmUrl':'https://collision.example/page'}}";

    private <T> T tile(Class<T> type) {
        for (StatusItem item : producer.getStatusItems()) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        // Fails naming the missing tile type instead of returning null.
        throw new AssertionError("no tile " + type.getSimpleName());
    }

    /** Taps the tile on a dashboard and gives the screen it starts. */
    private static Intent tap(StatusItem tile) {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        tile.getClickListener(dashboard).onClick(null);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /** Builds the tiles for a German user (kilometres, day-first dates). */
    private void build(CompositeVehicle vehicle, FeatureEnablement... features) throws Exception {
        // Set before building so formatted texts follow German conventions, e.g. a distance of
        // 1500 reads "1.500 km" with a grouping dot.
        Locale.setDefault(Locale.GERMANY);
        ObjectMapper mapper = CoreTestSupport.provided("objectMapperProvider");
        producer.buildStatusItems(vehicle, null, Arrays.asList(features),
                mapper.readValue(URLS.replace('\'', '"'), Configuration.class));
    }

    @Test
    public void nextServiceTileShowsTheDistanceAndOpensTheServiceDashboard() throws Exception {
        build(vehicle("'serviceIntervalDistance':{'status':'VALID','value':1500}"),
                new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
                new FeatureEnablement("VEHICLE_SERVICE_DASHBOARD", Enablement.ACTIVATED));
        NextServiceStatus service = tile(NextServiceStatus.class);
        assertEquals("1.500 km", service.getStatusText());

        Intent intent = tap(service);
        assertEquals(SSOWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The tap appends the vehicle's VIN, VIN1 from vehicle(), as the currentVehicleId query
        // parameter to the configured service dashboard URL.
        assertEquals("https://service.example/dashboard?currentVehicleId=VIN1", intent.getDataString());
    }

    @Test
    public void collisionAlarmTileShowsTheLastAlarmAndOpensItsPage() throws Exception {
        // The timestamp is in seconds, and the footer is expected to show it as a day-first dotted
        // date.
        build(vehicle("'collisionAlarmHappened':{'status':'VALID','value':true},"
                        + "'collisionAlarmTimestamp':{'status':'VALID','value':1718020800}"),
                new FeatureEnablement("COLLISION_ALARM", Enablement.ACTIVATED));
        CollisionAlarmStatus alarm = tile(CollisionAlarmStatus.class);
        // startsWith allows text after the date. The footer itself is the failure message.
        assertTrue(alarm.getFooterText(), alarm.getFooterText().startsWith(AppResources.getString(R.string.VehicleStatus_CollisionAlarm_LastAlarm) + " 10.06.2024"));

        Intent intent = tap(alarm);
        // Unlike the service dashboard, the configured page URL is opened unchanged, with no VIN
        // appended.
        assertEquals("https://collision.example/page", intent.getDataString());
    }

    @Test
    public void displayOnlyTilesShowTheVehicleState() throws Exception {
        // warningLowBattery is what makes the main battery tile read low here.
        build(vehicle("'parkingBrakeStatus':{'status':'VALID','value':true},'warningLowBattery':{'status':'VALID','value':true},"
                        + "'rooftopStatus':{'status':'VALID','value':'OPEN_AND_LOCKED'}"),
                new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
                new FeatureEnablement("CONNECT_SERVICE_MANAGEMENT_TOGGLE", Enablement.ACTIVATED));
        assertEquals(AppResources.getString(R.string.VehicleStatus_ParkingBrake_On), tile(ParkingBrakeStatus.class).getStatusText());
        assertEquals(AppResources.getString(R.string.VehicleStatus_Battery_Low), tile(MainBatteryStatus.class).getStatusText());
        assertEquals(AppResources.getString(R.string.VehicleStatus_Rooftop_Open), tile(RooftopStatus.class).getStatusText());

        // This tap starts no activity and shows a dialog instead.
        assertEquals(null, tap(tile(ConnectedServiceStatus.class)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** The alarm tile of a vehicle that reports no alarm state shows no data. */
    @Test
    public void anAlarmTileWithoutAlarmDataShowsNoData() throws Exception {
        // An empty vehicle, with no alarm attribute at all.
        build(vehicle(""), new FeatureEnablement("CAR_ALARM", Enablement.ACTIVATED));
        CarAlarmStatus alarm = tile(CarAlarmStatus.class);
        // Missing data gives the DISABLED status and the no-data text.
        assertEquals(StatusItem.Status.DISABLED, alarm.getStatus());
        assertEquals(AppResources.getString(R.string.Global_NoData), alarm.getStatusText());
    }

    /** While a remote start is polled, the engine tile shows it with its icon (the list binds it). */
    @Test
    public void anEngineStartInProgressHasItsIcon() throws Exception {
        build(vehicle("'remoteEngineStatus':{'status':'VALID','value':'OFF'}"),
                new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED));
        // The same command manager that the app's provider hands out.
        IVehicleCommandContract.ICommandManager commands = CoreTestSupport.provided("vhaCommandManagerProvider");
        RemoteEngineStartCommand start = new RemoteEngineStartCommand();
        // The command carries the built vehicle's VIN.
        start.setVin("VIN1");
        // No rebuild follows, so the engine tile reflects the running start without
        // buildStatusItems being called again.
        commands.getPoller(RemoteEngineCommandStatePoller.class).startPolling(start);
        try {
            EngineStatus engine = tile(EngineStatus.class);
            assertEquals(StatusItem.Status.IN_PROCESS_ENABLING, engine.getStatus());
            // While the start is in progress, the tile shows its off icon.
            assertEquals(engine.getOffIconResource(), engine.getIconResId());
        } finally {
            // Stopped in finally so a failed assertion cannot leave the shared manager polling
            // into later tests.
            commands.stopPolling();
        }
    }
}
