package com.ixtatia.mm.android.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The status tiles of the dashboard and the status list. */
@RunWith(RobolectricTestRunner.class)
public class StatusListProducerTest {

    private final StatusListProducer producer = CoreTestSupport.provided("statusListProducerProvider");

    private CompositeVehicle vehicle(String ranges) throws Exception {
        ObjectMapper mapper = CoreTestSupport.provided("objectMapperProvider");
        DynamicVehicleDataRoot root = mapper.readValue(("{'dynamicVehicleData':{" + ranges
                + "},'aggregatedVehicleData':{}}").replace('\'', '"'), DynamicVehicleDataRoot.class);
        return new CompositeVehicleMapper().map("VIN1", root);
    }

    private List<Class<?>> tiles() {
        List<Class<?>> classes = new ArrayList<>();
        for (StatusItem item : producer.getStatusItems()) {
            classes.add(item.getClass());
        }
        return classes;
    }

    @Test
    public void tilesFollowTheEnabledFeaturesInTheFixedOrder() throws Exception {
        CompositeVehicle electric = vehicle("'electricRangeKm':{'status':'VALID','value':210}");
        List<FeatureEnablement> features = Arrays.asList(
                new FeatureEnablement("CAR_ALARM", Enablement.DEACTIVATED),
                new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED),
                new FeatureEnablement("STARTER_BATTERY", Enablement.INVISIBLE));

        producer.updateStatusItems(electric, "VIN1", features, null);

        assertEquals(Arrays.asList(NextServiceStatus.class, ChargeStatus.class, LockStatus.class,
                CarAlarmStatus.class, TirePressureStatus.class, WindowStatus.class, LastTripStatus.class,
                BrakeLiningsStatus.class, BrakeFluidStatus.class, DoorsStatus.class, TrunkStatus.class,
                MainBatteryStatus.class, CoolantStatus.class, WashFluidStatus.class, ParkingBrakeStatus.class),
                tiles());
    }

    @Test
    public void aCombustionVehicleGetsTheFuelTileAndWithoutRemoteStatusNoGeneralTiles() throws Exception {
        CompositeVehicle combustion = vehicle("'fuelRangeKm':{'status':'VALID','value':500}");
        producer.updateStatusItems(combustion, "VIN1",
                Arrays.asList(new FeatureEnablement("REMOTE_STATUS", Enablement.ACTIVATED)), null);
        assertTrue(tiles().contains(FuelStatus.class));
        assertTrue(!tiles().contains(ChargeStatus.class));

        producer.updateStatusItems(combustion, "VIN1",
                Arrays.asList(new FeatureEnablement("CAR_ALARM", Enablement.ACTIVATED)), null);
        assertEquals(Arrays.asList(CarAlarmStatus.class), tiles());
    }
}
