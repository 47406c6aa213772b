/*
 * Builds the dashboard and status-list presentation of the vehicle's fuel state from three
 * readings: fuel level percent, fuel range and the tank reserve lamp. The constructor reads all
 * three once, tightens their availabilities and puts defaults in place of missing values. Every
 * icon, label, status and availability getter afterwards works only from those stored fields, so
 * an instance reflects the vehicle as it was at construction. The private checks notEnabled and
 * invalid are shared by several getters, and each getter tests its conditions in a fixed order
 * where the first match wins.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.units.DistanceUnit;
import com.ixtatia.mm.android.model.units.InvalidValueWithUnit;
import com.ixtatia.mm.android.model.units.UnitProvider;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Arrays;

public class FuelStatus extends UncollapsibleStatusItem {
  private final boolean indicateLowFuel;
  private final ValueWithUnit fuelRange;
  private final UnitProvider unitProvider;
  /**
   * Fuel percent, or 0 when the vehicle reported none. The icon selectors map 0 to 100 onto the
   * nine entries of each icon table.
   */
  int fuelLevel;

  private static final int[] warningDrawables =
      new int[] {
        R.drawable.icon_dash_gas_red_00,
        R.drawable.icon_dash_gas_red_01,
        R.drawable.icon_dash_gas_red_02,
        R.drawable.icon_dash_gas_red_03,
        R.drawable.icon_dash_gas_red_04,
        R.drawable.icon_dash_gas_red_05,
        R.drawable.icon_dash_gas_red_06,
        R.drawable.icon_dash_gas_red_07,
        R.drawable.icon_dash_gas_red_08
      };

  private static final int[] normalDrawables =
      new int[] {
        R.drawable.icon_dash_gas_00,
        R.drawable.icon_dash_gas_01,
        R.drawable.icon_dash_gas_02,
        R.drawable.icon_dash_gas_03,
        R.drawable.icon_dash_gas_04,
        R.drawable.icon_dash_gas_05,
        R.drawable.icon_dash_gas_06,
        R.drawable.icon_dash_gas_07,
        R.drawable.icon_dash_gas_08
      };

  private static final int[] normalStatusListDrawables =
      new int[] {
          R.drawable.icon_status_list_gas_00,
          R.drawable.icon_status_list_gas_01,
          R.drawable.icon_status_list_gas_02,
          R.drawable.icon_status_list_gas_03,
          R.drawable.icon_status_list_gas_04,
          R.drawable.icon_status_list_gas_05,
          R.drawable.icon_status_list_gas_06,
          R.drawable.icon_status_list_gas_07,
          R.drawable.icon_status_list_gas_08
      };

  /**
   * This and the next two fields hold the availabilities as reported, except that VALID is lowered
   * to INVALID when the matching value is null. VALID here therefore always comes with a real
   * value.
   */
  private final Availability percentAvailability;

  private final Availability rangeAvailability;

  private final Availability tankReserveLampAvailability;

  public FuelStatus(CompositeVehicle vehicle, UnitProvider unitsSetting) {
    super(
        vehicle,
        vehicle.isTankReserveLamp(),
        Arrays.asList(
            vehicle.getAvailability().getFuelLevelPercent(),
            vehicle.getAvailability().getFuelRangeKm(),
            vehicle.getAvailability().getTankReserveLamp()));

    boolean indicateLowFuel = false;

    ValueWithUnit fuelRange = vehicle.getFuelRange();
    Integer fuelLevel = vehicle.getFuelLevelPercent();
    Boolean tankReserveLamp = vehicle.isTankReserveLamp();

    VehicleAvailability availability = vehicle.getAvailability();

    // For example, if the feed says VALID but getFuelLevelPercent() returned null,
    // percentAvailability becomes INVALID and fuelLevel falls back to 0 below.
    percentAvailability = availability.getFuelLevelPercent() == Availability.VALID && fuelLevel == null ? Availability.INVALID : availability.getFuelLevelPercent();
    rangeAvailability = availability.getFuelRangeKm() == Availability.VALID && fuelRange == null ? Availability.INVALID : availability.getFuelRangeKm();
    tankReserveLampAvailability = availability.getTankReserveLamp() == Availability.VALID && tankReserveLamp == null ? Availability.INVALID : availability.getTankReserveLamp();
    // The range defaults to 0 km so that later conversions never meet a null. The getters only
    // format it when rangeAvailability is VALID.
    this.fuelRange = fuelRange == null ? DistanceUnit.KILOMETERS.create(0.0) : fuelRange;
    this.fuelLevel = fuelLevel == null ? 0: fuelLevel;

    this.unitProvider = unitsSetting;

    // The lamp counts only when its own availability is VALID. A lamp value with any other state
    // leaves indicateLowFuel false.
    if (tankReserveLampAvailability == Availability.VALID) {
      indicateLowFuel = Boolean.TRUE.equals(tankReserveLamp);
    }

    this.indicateLowFuel = indicateLowFuel;
  }

  @Override
  public int getNormalDrawableId() {

    int icon = R.drawable.icon_fuel_no_data;

    // INVALID shows the no-data icon. SERVICE_NOT_SIGNED on either percent or range shows the full
    // gauge. NOT_PRESENT falls through to no data.
    if (percentAvailability != Availability.INVALID) {
      if (notEnabled()) {
        icon = R.drawable.icon_dash_gas_08;
      } else if (percentAvailability != Availability.NOT_PRESENT) {
        // Integer arithmetic maps percent onto indexes 0 to 8. For example, 50 gives 50*8/100 = 4,
        // 12 gives 96/100 = 0, and 100 gives the last entry, 8.
        int iconSelector = (this.fuelLevel * (normalDrawables.length - 1) / 100);
        icon = normalDrawables[iconSelector];
      }
    }
    return icon;
  }

  @Override
  protected int getWhiteWarningDrawableId() {
    throw new RuntimeException("NOT USED, since getStatusListDrawableId is overridden");
  }

  @Override
  public int getStatusListDrawableId() {
    int icon = R.drawable.icon_fuel_no_data;

    if (percentAvailability != Availability.INVALID) {
      if (notEnabled()) {
        icon = R.drawable.icon_status_list_gas_08;
      } else if (percentAvailability != Availability.NOT_PRESENT) {
        // Both icon tables hold nine entries, so a selector computed from normalDrawables.length
        // also fits normalStatusListDrawables.
        int iconSelector = (this.fuelLevel * (normalDrawables.length - 1) / 100);
        icon = normalStatusListDrawables[iconSelector];
      }
    }
    return icon;
  }

  @Override
  public int getWarningDrawableId() {
    int icon = R.drawable.icon_fuel_no_data_red;

    if (percentAvailability != Availability.INVALID) {
      if (notEnabled()) {
        icon = R.drawable.icon_dash_gas_red_08;
      } else if (percentAvailability != Availability.NOT_PRESENT) {
        int iconSelector = (this.fuelLevel * (warningDrawables.length - 1) / 100);
        icon = warningDrawables[iconSelector];
      }
    }
    return icon;
  }

  @Override
  public String getTopLabel() {
    String text;

    // A missing or unsigned range falls back to the fuel-level caption. An INVALID range shows the
    // range caption without a number. Only a VALID range is converted into the user's distance
    // unit and printed.
    if (rangeAvailability == Availability.NOT_PRESENT || rangeAvailability == Availability.SERVICE_NOT_SIGNED) {
      text = AppResources.getString(R.string.VehicleStatus_FuelLevel);
    } else if (rangeAvailability == Availability.INVALID) {
      text = AppResources.getString(R.string.VehicleStatus_Dashboard_Range);
    } else {
      ValueWithUnit valueWithUnit = fuelRange.convertTo(unitProvider.getDistanceUnit());
      text = valueWithUnit.formatValueWithUnit();
    }

    return text;
  }

  @Override
  public String getBottomLabel() {
    String text;
    // The order matters. The not-signed text wins first, then the low-fuel text whenever range is
    // not VALID, then no-data for INVALID and empty for NOT_PRESENT. With a VALID range, the low
    // lamp is not reported here.
    if (notEnabled()) {
      text = AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
    } else if (rangeAvailability != Availability.VALID && indicateLowFuel) {
      text = AppResources.getString(R.string.VehicleStatus_FuelLevel_Low);
    } else if(rangeAvailability == Availability.INVALID) {
      text = AppResources.getString(R.string.Global_NoData);
    } else if (rangeAvailability == Availability.NOT_PRESENT) {
      text = "";
    } else {
      text = AppResources.getString(R.string.VehicleStatus_Dashboard_FuelRange);
    }

    return text;
  }

  @Override
  public String getHeader() {
    String text;

    if (percentAvailability == Availability.VALID) {
      text =
          AppResources.getString(R.string.VehicleStatus_FuelLevelFormat_Android, this.fuelLevel);
    } else {
      text = AppResources.getString(R.string.VehicleStatus_FuelLevel);
    }

    return text;
  }

  @Override
  public String getSubHeader() {

    String text;
    // INVALID is tested before notEnabled. An invalid range therefore shows a placeholder distance
    // in the user's unit, or the range-low text when the lamp is on, even if percent is not
    // signed.
    if (rangeAvailability == Availability.INVALID) {
      ValueWithUnit invalidRange = new InvalidValueWithUnit(unitProvider.getDistanceUnit());
      String distance = invalidRange.formatValueWithUnit();
      if (indicateLowFuel) {
        text = AppResources.getString(R.string.VehicleStatus_FuelRange_RangeLow);
      } else {
        text = AppResources.getString(R.string.VehicleStatus_FuelRange_Android, distance);
      }
    } else if (notEnabled()) {
      text = AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
    } else if (rangeAvailability == Availability.NOT_PRESENT) {
      text = "";
    } else {
      ValueWithUnit distance = fuelRange.convertTo(unitProvider.getDistanceUnit());
      text = AppResources.getString(R.string.VehicleStatus_FuelRange_Android, distance.formatValueWithUnit());
    }

    return text;
  }

  @Override
  public String getIconText() {

    String text;
    // Only a VALID percent prints a number. An INVALID percent borrows the low-fuel text when the
    // lamp is on. Every other case yields an empty string.
    if (percentAvailability == Availability.VALID) {
      text = AppResources.getString(R.string.Symbol_Percentage_Android, this.fuelLevel);
    } else if (percentAvailability == Availability.INVALID) {
      if (indicateLowFuel) {
        text = AppResources.getString(R.string.VehicleStatus_FuelLevel_Low);
      } else {
        text = "";
      }
    } else {
      text = "";
    }

    return text;
  }

  @Override
  public StatusItem.Status getStatus() {
    final Status status;
    // Not signed outranks the reserve lamp, and the lamp outranks an invalid percent. A low lamp
    // with an INVALID percent is therefore WARNING, not DISABLED.
    if (notEnabled()) {
      status = Status.DISABLED;
    } else if (indicateLowFuel) {
      status = Status.WARNING;
    } else if (invalid()) {
      status = Status.DISABLED;
    } else {
      status = Status.NORMAL;
    }
    return status;
  }

  @Override
  public Availability getAvailability() {

    Availability availability;

    // The item is NOT_PRESENT only when both range and percent are absent; the lamp is not
    // consulted. It is VALID when any of the three readings is VALID. For example, percent
    // NOT_PRESENT, range INVALID and lamp VALID gives VALID.
    if (rangeAvailability == Availability.NOT_PRESENT &&
        percentAvailability == Availability.NOT_PRESENT) {
      availability = Availability.NOT_PRESENT;
    } else if (notEnabled()) {
      availability = Availability.INVALID;
    } else if (rangeAvailability != Availability.VALID &&
        percentAvailability != Availability.VALID &&
        tankReserveLampAvailability != Availability.VALID) {
      availability = Availability.INVALID;
    } else {
      availability = Availability.VALID;
    }

    return availability;
  }

  @Override
  public View.OnClickListener getClickListener(Activity activity) {

    // No extra action runnable is passed. The handler depends only on the current status computed
    // by getStatus.
    ClickHandlerFactory factory = new ClickHandlerFactory(activity, vehicle.getVin(), false, null);

    Status status = getStatus();
    return factory.make(status, true);
  }

  private boolean notEnabled() {
    // The lamp availability is not checked, so a lamp marked SERVICE_NOT_SIGNED alone does not
    // disable the item.
    return rangeAvailability == Availability.SERVICE_NOT_SIGNED ||
        percentAvailability == Availability.SERVICE_NOT_SIGNED;
  }

  private boolean invalid() {
    return percentAvailability == Availability.INVALID;
  }
}
