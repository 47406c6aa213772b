/*
 * Value holder for one car-alarm snapshot. Lombok supplies an all-argument constructor taking the
 * fields in declared order, plus getters, equals, hashCode and toString, and no setters.
 */
package com.ixtatia.mm.android.status.caralarm.model;

import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.vehicle.json.DynamicVehicleData;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor
@EqualsAndHashCode
@ToString
@Getter
public class CarAlarmViewModel {
    /**
     * Passed in from static vehicle data, and isVClass is derived from it by the presenter.
     */
    private String baumuster;
    private boolean isVClass;
    private VehicleAttribute<DynamicVehicleData.CarAlarm> carAlarmStatus;
    private VehicleAttribute<DynamicVehicleData.CarAlarmReason> carAlarmReason;
    private VehicleAttribute<Integer> carAlarmLastTime;
    private VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> carAlarmInteriorSensorStatus;
    private VehicleAttribute<DynamicVehicleData.CarAlarmSensorStatus> carAlarmTowAwaySensorStatus;
}
