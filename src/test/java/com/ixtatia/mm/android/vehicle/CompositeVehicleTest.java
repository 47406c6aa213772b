/*
 * Parses vehicle status JSON with the ObjectMapper the app provides and maps it through
 * CompositeVehicleMapper. The tests check how statuses, missing values, unknown enum constants and
 * later partial updates come out. The helper wraps a dynamic-data object in a root with empty
 * aggregated data. Tests write their JSON with single quotes, which the helper turns into double
 * quotes before parsing.
 */
package com.ixtatia.mm.android.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.CoreTestSupport;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleDataRoot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vehicle status as the vehicle services send it, read with the app's ObjectMapper. */
@RunWith(RobolectricTestRunner.class)
public class CompositeVehicleTest {

    private final ObjectMapper mapper = CoreTestSupport.provided("objectMapperProvider");

    /**
     * Every single quote becomes a double quote, so the data given cannot contain a literal single
     * quote.
     */
    private CompositeVehicle vehicle(String dynamicData) throws Exception {
        DynamicVehicleDataRoot root = mapper.readValue(("{'dynamicVehicleData':" + dynamicData
                + ",'aggregatedVehicleData':{}}").replace('\'', '"'), DynamicVehicleDataRoot.class);
        return new CompositeVehicleMapper().map("VIN1", root);
    }

    @Test
    public void anElectricVehiclesStatusIsReadWithItsStatusesAndRangesInKilometers() throws Exception {
        CompositeVehicle vehicle = vehicle("{'electricRangeKm':{'status':'VALID','value':210.5},"
                + "'fuelRangeKm':{'status':'NOT_AVAILABLE'},'doorsClosed':{'value':true},"
                + "'electricChargingStatus':{'status':'VALID','value':'A_NEW_STATUS'},"
                + "'maxSoc':{'status':'PENDING_CHANGE','value':80},"
                + "'frontLeftTirePressureKpa':{'status':'VALID','value':230},"
                + "'rearRightTirePressureKpa':{'status':'VALID','value':250},"
                + "'frontRightTirePressureKpa':{'status':'NOT_AVAILABLE'}}");

        // A valid electric range together with a fuel range that is not available marks an
        // electric vehicle, not a plug-in hybrid.
        assertTrue(vehicle.isElectricVehicle());
        assertFalse(vehicle.isPluginHybridVehicle());
        ValueWithDistance range = vehicle.getElectricRange();
        assertTrue(range.isValid());
        // 210.5 km ÷ 1.609344 km per mile ≈ 130.80 miles, within the 0.05 tolerance.
        assertEquals(130.8, ValueWithDistance.Companion.convert(range, DistanceUnit.MILES).getValue(), 0.05);
        // A value sent without a status is read as invalid, so the attribute does not count as
        // valid and present.
        assertEquals(VehicleAttributeStatus.INVALID, vehicle.getDoorsClosed().getStatus());
        assertFalse(vehicle.getDoorsClosed().isValidAndNotNullFunction());
        // A charging-status constant the app does not know becomes a null value rather than a
        // parse failure.
        assertNull(vehicle.getElectricChargingStatus().getValue());
        // The PENDING_CHANGE status on maxSoc, not its value, is what makes the pending flag true.
        assertTrue(vehicle.getMaxSocLimitPending().getValue());
        // Only the two tires with valid pressures count. One tire is not available and the fourth
        // is absent.
        assertEquals(2, vehicle.getRelevantTirePressureAttributes().size());
        assertEquals(230f, vehicle.getFrontLeftTirePressure().getValue(), 0f);
        assertEquals(250f, vehicle.getRearRightTirePressure().getValue(), 0f);
    }

    @Test
    public void newerDataReplaceOnlyTheValuesTheyCarry() throws Exception {
        CompositeVehicle vehicle = vehicle("{'electricRangeKm':{'status':'VALID','value':210},"
                + "'fuelRangeKm':{'status':'VALID','value':400}}");
        // Both ranges valid marks a plug-in hybrid.
        assertTrue(vehicle.isPluginHybridVehicle());

        // The update carries only the fuel range, so the electric range of 210 must survive it.
        vehicle.updateDynamicVehicleData(mapper.readValue(
                "{\"fuelRangeKm\":{\"status\":\"VALID\",\"value\":380}}", DynamicVehicleData.class));
        assertEquals(380.0, vehicle.getFuelRange().getValue(), 0.0);
        assertEquals(210.0, vehicle.getElectricRange().getValue(), 0.0);
    }

    @Test
    public void aVehicleWithoutTripDataHasNoTripValues() throws Exception {
        com.ixtatia.mm.android.data.mbe.json.Vehicle vehicle = mapper.readValue(
                "{\"uuid\":\"U1\",\"vin\":\"VIN1\",\"availabilities\":{},\"services\":{},\"liquidConsumptionStart\":6.5}",
                com.ixtatia.mm.android.data.mbe.json.Vehicle.class);
        // Trip members absent from the JSON stay null rather than becoming zero.
        assertEquals(6.5, vehicle.getLiquidConsumptionStart().value(), 0.0);
        assertNull(vehicle.getDistanceStart());
        assertNull(vehicle.getAverageSpeedStart());
        assertNull(vehicle.getDrivenTimeStart());
        assertNull(vehicle.getLiquidConsumptionReset());
    }
}
