package com.ixtatia.mm.android.status.model;

import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionCo;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionEv;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionGas;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithSpeed;
import com.ixtatia.mm.android.status.presenter.LastTripPresenter;

/**
 * One trip of the last-trip screen (since start, since reset or the last journey), in the user's
 * units. Which consumptions are set depends on the drive type: combustion (liquid) fuel, electric
 * energy, or hydrogen (gas).
 */
public class LastTrip {

    private ValueWithDistance distance;
    private ValueWithSpeed averageSpeed;
    private Integer drivenTime;
    private Boolean unlimitedConsumption;
    private LastTripPresenter.FuelType fuelType;
    private ValueWithConsumptionEv electricConsumption;
    private ValueWithConsumptionCo liquidConsumption;
    private ValueWithConsumptionGas gasConsumption;

    public ValueWithDistance getDistance() {
        return distance;
    }

    public void setDistance(ValueWithDistance distance) {
        this.distance = distance;
    }

    public ValueWithSpeed getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(ValueWithSpeed averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /** The driven time in minutes. */
    public Integer getDrivingTimeMinutes() {
        return drivenTime;
    }

    public void setDrivenTime(Integer drivenTime) {
        this.drivenTime = drivenTime;
    }

    public Boolean getUnlimitedConsumption() {
        return unlimitedConsumption;
    }

    public void setUnlimitedConsumption(Boolean unlimitedConsumption) {
        this.unlimitedConsumption = unlimitedConsumption;
    }

    public LastTripPresenter.FuelType getDriveType() {
        return fuelType;
    }

    public void setFuelType(LastTripPresenter.FuelType fuelType) {
        this.fuelType = fuelType;
    }

    public ValueWithConsumptionEv getElectricConsumption() {
        return electricConsumption;
    }

    public void setElectricConsumption(ValueWithConsumptionEv electricConsumption) {
        this.electricConsumption = electricConsumption;
    }

    public ValueWithConsumptionCo getCombustionConsumption() {
        return liquidConsumption;
    }

    public void setLiquidConsumption(ValueWithConsumptionCo liquidConsumption) {
        this.liquidConsumption = liquidConsumption;
    }

    public ValueWithConsumptionGas getHydrogenConsumption() {
        return gasConsumption;
    }

    public void setGasConsumption(ValueWithConsumptionGas gasConsumption) {
        this.gasConsumption = gasConsumption;
    }

    /**
     * The unit of the trip's main consumption: electric energy for an electric vehicle, hydrogen
     * for a fuel-cell vehicle, else combustion fuel. Null when that consumption is unknown.
     */
    public Object getConsumptionUnit() {
        if (fuelType == LastTripPresenter.FuelType.ELECTRIC) {
            return electricConsumption == null ? null : electricConsumption.getUnit();
        }
        if (fuelType == LastTripPresenter.FuelType.HYDROGEN) {
            return gasConsumption == null ? null : gasConsumption.getUnit();
        }
        return liquidConsumption == null ? null : liquidConsumption.getUnit();
    }
}
