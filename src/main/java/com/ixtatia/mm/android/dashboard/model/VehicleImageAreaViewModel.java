package com.ixtatia.mm.android.dashboard.model;

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;

import lombok.Data;

/**
 * View model for an area containing the image of a selected vehicle in the dashboard screen,
 * as well as the odometer value and the electric range.
 */
@Data
public class VehicleImageAreaViewModel {
    private String vin;
    private ValueWithDistance odometerValue;
    private ValueWithDistance electricRangeValue;
    /**
     * Lombok drops the "is" prefix here, so the accessors are isElectricRangeVisible and
     * setElectricRangeVisible, as the presenter calls them.
     */
    private boolean isElectricRangeVisible;
    private String carImage;
    private String licensePlate;
    private String vehicleTitle;
}
