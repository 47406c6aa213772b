/*
 * Supplies the tire pressure screen from the vehicle and static data held by VHABasePresenter:
 * per-tire pressures in the user's unit, marker flags, status text and colour, the last timestamp
 * and the tire image. applyVehicleData rebuilds the cached TirePressureStatus only for the
 * selected VIN, then lets the base store the data and call onDataUpdated. The view therefore reads
 * these getters after that callback. Each getter returns a fallback while compositeVehicle is
 * null.
 */
package com.ixtatia.mm.android.vha.controller;

import android.content.Context;
import android.widget.ImageView;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.PressureUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithPressure;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.repositories.bff.model.StaticVehicleData;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.status.statusitems.BaseStatusItem;
import com.ixtatia.mm.android.status.statusitems.TirePressureStatus;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.ImageService;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import javax.inject.Inject;

public class TirePressurePresenter extends VHABasePresenter{
    /**
     * Gives the target pressure unit, read on every getTirePressure call.
     */
    @Inject
    UnitProvider unitProvider;
    @Inject
    ImageService imageService;
    @Inject
    AppPreferences preferences;

    /**
     * Chooses which pressure attribute getTirePressure reads.
     */
    public enum Tire {
        FRONT_LEFT,
        FRONT_RIGHT,
        REAR_LEFT,
        REAR_RIGHT
    }

    /**
     * Cached status, built lazily by getTirePressureStatus or replaced in applyVehicleData when
     * the data is for the selected VIN.
     */
    private TirePressureStatus tirePressureStatus;

    public TirePressurePresenter(Context context, IVHABaseListener listener) {
        super(context, listener);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * True only when the marker attribute exists, is valid and its value is true; a null value
     * counts as false through getOrDefault.
     */
    public boolean isFrontLeftTireMarked() {

        return compositeVehicle != null && isValid(compositeVehicle.getTireMarkerFrontLeft()) && compositeVehicle.getTireMarkerFrontLeft().getOrDefault(false);
    }


    public boolean isFrontRightTireMarked() {
        return compositeVehicle != null && isValid(compositeVehicle.getTireMarkerFrontRight()) && compositeVehicle.getTireMarkerFrontRight().getOrDefault(false);
    }

    public String getTitle() {
        return AppResources.getString(R.string.TirePressure_Title);
    }

    /**
     * Null when there is no vehicle or the timestamp attribute is missing or invalid.
     */
    public Long getLastTirePressureTimestamp() {
        return (compositeVehicle != null && isValid(compositeVehicle.getLastTirePressureTimestamp())) ? compositeVehicle.getLastTirePressureTimestamp().getValue() : null;
    }

    /**
     * Falls back to the unknown-status text until a vehicle is present.
     */
    public String getStatusText() {
        BaseStatusItem tirePressureStatus = getTirePressureStatus();
        if (compositeVehicle == null || tirePressureStatus == null) {
            return AppResources.getString(R.string.TirePressure_Title_Substring_StatusUnknown);
        }
        return tirePressureStatus.getFooterText();
    }

    /**
     * Falls back to mainYellow until a vehicle is present.
     */
    public int getStatusColor() {
        TirePressureStatus tirePressureStatus = getTirePressureStatus();
        if (compositeVehicle == null || tirePressureStatus == null) {
            return AppResources.getColor(R.color.mainYellow);
        }
        return tirePressureStatus.getPresenter().getStatusColor();
    }

    public boolean isRearLeftTireMarked() {
        return compositeVehicle != null && isValid(compositeVehicle.getTireMarkerRearLeft()) && compositeVehicle.getTireMarkerRearLeft().getOrDefault(false);
    }

    public boolean isRearRightTireMarked() {
        return compositeVehicle != null && isValid(compositeVehicle.getTireMarkerRearRight()) && compositeVehicle.getTireMarkerRearRight().getOrDefault(false);
    }

    /**
     * Built once from the current vehicle and then reused until applyVehicleData replaces it.
     */
    private TirePressureStatus getTirePressureStatus() {
        if (tirePressureStatus == null && compositeVehicle != null) {
            tirePressureStatus = new TirePressureStatus(compositeVehicle, null);
        }
        return tirePressureStatus;
    }

    /**
     * Raw readings are treated as kPa and converted to the unitProvider unit; a valid 230 becomes
     * 230 kPa converted to that unit. Missing or invalid readings give the zero INVALID value
     * already in the target unit, and a null tire throws NullPointerException at the switch.
     */
    public ValueWithPressure getTirePressure(Tire tire) {
        ValueWithPressure none = new ValueWithPressure(0D, VehicleAttribute.VehicleAttributeStatus.INVALID, unitProvider.getPressureUnit());
        if (compositeVehicle == null) {
            return none;
        }

        VehicleAttribute<Float> tirePressure;
        switch (tire) {
            case FRONT_LEFT:
                tirePressure = compositeVehicle.getFrontLeftTirePressure();
                break;
            case FRONT_RIGHT:
                tirePressure = compositeVehicle.getFrontRightTirePressure();
                break;
            case REAR_LEFT:
                tirePressure = compositeVehicle.getRearLeftTirePressure();
                break;
            case REAR_RIGHT:
                tirePressure = compositeVehicle.getRearRightTirePressure();
                break;
            default:
                return none;
        }

        if (!isValid(tirePressure)) {
            return none;
        } else {
            // The attribute's own status is carried into the result rather than fixed to valid.
            ValueWithPressure converted = new ValueWithPressure(tirePressure.getValue(), tirePressure.getStatus(), PressureUnit.KPA);
            return ValueWithPressure.Companion.convert(converted, unitProvider.getPressureUnit());
        }

    }

    /**
     * car_tire_pressure is shown directly when there is no static data, and is also passed to the
     * image service as its fallback for the "tires" image.
     */
    public void loadTireImage(ImageView imageView) {
        if (staticVehicleData == null) {
            imageView.setImageResource(R.drawable.car_tire_pressure);
            return;
        }
        imageService.loadVehicleImage(imageView, staticVehicleData.getBaumuster(), "tires", R.drawable.car_tire_pressure);
    }

    @Override
    protected void applyVehicleData(CompositeVehicle compositeVehicle, StaticVehicleData staticVehicleData) {
        // Only the cache is limited to the selected VIN; super is always called, so the base
        // fields and the listener update for any VIN.
        if (compositeVehicle.getVin().equals(preferences.getSelectedVin())) {
            tirePressureStatus = new TirePressureStatus(compositeVehicle, null);
        }

        super.applyVehicleData(compositeVehicle, staticVehicleData);
    }

    /** A present attribute with a valid value. */
    private static boolean isValid(VehicleAttribute<?> attribute) {
        return attribute != null && attribute.isValid();
    }
}
