/*
 * Shows the last-trip card, whose only line of content is the average consumption since start. It
 * also offers text builders for consumption, distance, driven time and speed readings. Each
 * builder takes a StatusAvailability and returns a LastTripText pairing the display string with
 * the state that produced it; a null input is treated as NOT_PRESENT. The card's subheader text is
 * computed once in the constructor. A click handler opening LastTripActivity exists only when at
 * least one of seven further trip readings is present on the vehicle.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.units.ConsumptionUnit;
import com.ixtatia.mm.android.model.units.UnitProvider;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.status.LastTripActivity;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.AppResources;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;

public class LastTripStatus extends UncollapsibleStatusItem {
  private LastTripText lastTripText;

  public LastTripStatus(CompositeVehicle vehicle, UnitProvider unitProvider) {
    // Only the liquid-consumption-start status is handed to the base class. The subheader text is
    // derived from the matching availability object right after.
    super(vehicle, false, Arrays.asList(vehicle.getAvailability().getLiquidConsumptionStartStatus()));
    this.lastTripText = getLastTripText(vehicle.getLiquidConsumptionStartAvailability(), unitProvider);
  }

  @Override
  protected int getNormalDrawableId() {
    return R.drawable.icon_journey;
  }

  @Override
  protected int getWarningDrawableId() {
    return 0;
  }

  @Override
  public String getTopLabel() {
    // The top and bottom labels reuse the header and subheader, so the card shows the same title
    // and consumption text in both layouts.
    return this.getHeader();
  }

  @Nullable
  @Override
  public String getBottomLabel() {
    return this.getSubHeader();
  }

  @Nullable
  @Override
  public String getHeader() {
    return AppResources.getString(R.string.VehicleStatus_LastTrip_Title);
  }

  @Nullable
  @Override
  public String getSubHeader() {
    return lastTripText.text;
  }

  @Nullable
  @Override
  public String getIconText() {
    return null;
  }

  /**
   * Immutable result of the text builders. The availability lets callers tell real values from the
   * shared no-data text used by both INVALID and NOT_PRESENT.
   */
  public static class LastTripText {
    public final String text;
    public final Availability availability;
    public LastTripText(String text, Availability availability) {
      this.text = text;
      this.availability = availability;
    }
  }

  /**
   * Builds the subheader. The anonymous enumeration supplies one callback per availability state,
   * and the text built by the callback that enumerate invokes is returned. A null argument yields
   * no-data with NOT_PRESENT.
   */
  public LastTripStatus.LastTripText getLastTripText(StatusAvailability<ValueWithUnit> liquidConsumptionStart, final UnitProvider unitProvider) {
    if (liquidConsumptionStart != null) {
      return liquidConsumptionStart.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<LastTripText, ValueWithUnit>() {
        @Override
        public LastTripText valid(ValueWithUnit value) {
          String valString;
          // The value is shown unconverted when the user's unit is LITERS_PER_KM, so the incoming
          // value is treated as liters per km. Any other unit goes through convertLKM first.
          if (unitProvider.getConsumptionUnit() == ConsumptionUnit.LITERS_PER_KM) {
            valString = value.formatValueWithUnit(1);
          } else {
            valString = value.convertLKM(unitProvider.getConsumptionUnit()).formatValueWithUnit(1);
          }

          // The start-consumption caption and the formatted value are joined with a single space.
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_LastTrip_AverageConsumption_Start) + " " + valString,
              Availability.VALID);
        }

        @Override
        public LastTripText invalid() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.INVALID);
        }

        @Override
        public LastTripText notSigned() {
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned),
              Availability.SERVICE_NOT_SIGNED);
        }

        @Override
        public LastTripText notPresent() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.NOT_PRESENT);
        }
      });
    } else {
      return new LastTripText(AppResources.getString(R.string.Global_NoData),
          Availability.NOT_PRESENT);
    }
  }

  /**
   * Same dispatch and unit handling as getLastTripText, but a VALID value is returned without the
   * caption prefix.
   */
  public LastTripStatus.LastTripText getConsumptionText(StatusAvailability<ValueWithUnit> liquidConsumption, final UnitProvider unitProvider) {
    if (liquidConsumption != null) {
      return liquidConsumption.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<LastTripText, ValueWithUnit>() {
        @Override
        public LastTripText valid(ValueWithUnit value) {

          String valString;
          if (unitProvider.getConsumptionUnit() == ConsumptionUnit.LITERS_PER_KM) {
            valString = value.formatValueWithUnit(1);
          } else {
            valString = value.convertLKM(unitProvider.getConsumptionUnit()).formatValueWithUnit(1);
          }

          return new LastTripText(valString, Availability.VALID);
        }

        @Override
        public LastTripText invalid() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.INVALID);
        }

        @Override
        public LastTripText notSigned() {
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned),
              Availability.SERVICE_NOT_SIGNED);
        }

        @Override
        public LastTripText notPresent() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.NOT_PRESENT);
        }
      });
    } else {
      return new LastTripText(AppResources.getString(R.string.Global_NoData),
          Availability.NOT_PRESENT);
    }
  }

  /**
   * A VALID distance is converted to the user's distance unit before formatting. The other states
   * map to the same texts as the consumption builders.
   */
  public LastTripStatus.LastTripText getDistanceText(StatusAvailability<ValueWithUnit> distance, final UnitProvider unitProvider) {
    if (distance != null) {
      return distance.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<LastTripText, ValueWithUnit>() {
        @Override
        public LastTripText valid(ValueWithUnit value) {
          return new LastTripText(value.convertTo(unitProvider.getDistanceUnit()).formatValueWithUnit(), Availability.VALID);
        }

        @Override
        public LastTripText invalid() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.INVALID);
        }

        @Override
        public LastTripText notSigned() {
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned),
              Availability.SERVICE_NOT_SIGNED);
        }

        @Override
        public LastTripText notPresent() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.NOT_PRESENT);
        }
      });
    } else {
      return new LastTripText(AppResources.getString(R.string.Global_NoData),
          Availability.NOT_PRESENT);
    }
  }

  /**
   * The value is a count of minutes. The unitProvider argument plays no part in the result.
   */
  public LastTripStatus.LastTripText getDrivenTimeText(StatusAvailability<Integer> drivenTime, final UnitProvider unitProvider) {
    if (drivenTime != null) {
      return drivenTime.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<LastTripText, Integer>() {
        @Override
        public LastTripText valid(Integer value) {
          // The whole hours are computed here only to decide whether the hour part is shown.
          int hours = value / 60;
          String valString;
          // For example, 135 gives hours 2 and minutes 15, so both parts are shown, each followed
          // by its unit abbreviation. For 45, hours is 0 and only "45" with the minutes
          // abbreviation appears.
          if(hours > 0){
            valString = getDistanceHours(value) + " " + AppResources.getString(R.string.Units_Abbreviation_Hour) + " " + getDistanceMinutes(value) + " " + AppResources.getString(R.string.Units_Abbreviation_Minutes);
          } else {
            valString = getDistanceMinutes(value) + " " + AppResources.getString(R.string.Units_Abbreviation_Minutes);
          }
          return new LastTripText(valString, Availability.VALID);
        }

        @Override
        public LastTripText invalid() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.INVALID);
        }

        @Override
        public LastTripText notSigned() {
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned),
              Availability.SERVICE_NOT_SIGNED);
        }

        @Override
        public LastTripText notPresent() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.NOT_PRESENT);
        }
      });
    } else {
      return new LastTripText(AppResources.getString(R.string.Global_NoData),
          Availability.NOT_PRESENT);
    }
  }

  /**
   * A VALID speed is converted to the user's speed unit before formatting.
   */
  public LastTripStatus.LastTripText getSpeedText(StatusAvailability<ValueWithUnit> speed, final UnitProvider unitProvider) {
    if (speed != null) {
      return speed.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<LastTripText, ValueWithUnit>() {
        @Override
        public LastTripText valid(ValueWithUnit value) {

          return new LastTripText(value.convertTo(unitProvider.getSpeedUnit()).formatValueWithUnit(), Availability.VALID);
        }

        @Override
        public LastTripText invalid() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.INVALID);
        }

        @Override
        public LastTripText notSigned() {
          return new LastTripText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned),
              Availability.SERVICE_NOT_SIGNED);
        }

        @Override
        public LastTripText notPresent() {
          return new LastTripText(AppResources.getString(R.string.Global_NoData),
              Availability.NOT_PRESENT);
        }
      });
    } else {
      return new LastTripText(AppResources.getString(R.string.Global_NoData),
          Availability.NOT_PRESENT);
    }
  }

  @Override
  public View.OnClickListener getClickListener(Activity activity) {
    ClickHandlerFactory factory;

    // Without any leaf data the method returns null, so callers must handle a missing listener.
    if (hasLeafActivity()) {
      // The parameter is copied into a final local so the anonymous Runnable can capture it and
      // open LastTripActivity from that activity.
      final Activity a = activity;
      factory = new ClickHandlerFactory(activity, vehicle.getVin(), false, new Runnable() {
        @Override
        public void run() {
          LastTripActivity.launch(a);
        }
      });

      Status status = getStatus();
      return factory.make(status, true);
    }

    return null;
  }

  @Override
  public boolean hasLeafActivity() {
    boolean hasLeafActivity = false;
    // The liquid-consumption-start reading shown on the card is not in this list. A vehicle with
    // only that reading gets no leaf activity.
    List<Availability> statuses = Arrays.asList(
        vehicle.getLiquidConsumptionResetAvailability().getAvailability(),
        vehicle.getAverageSpeedStartAvailability().getAvailability(),
        vehicle.getAverageSpeedResetAvailability().getAvailability(),
        vehicle.getDrivenTimeStartAvailability().getAvailability(),
        vehicle.getDrivenTimeResetAvailability().getAvailability(),
        vehicle.getDistanceStartAvailability().getAvailability(),
        vehicle.getDistanceResetAvailability().getAvailability());

    // Stops at the first reading whose availability is anything but NOT_PRESENT. INVALID or
    // SERVICE_NOT_SIGNED still counts as present.
    for (Availability availability: statuses) {
      if (!availability.equals(Availability.NOT_PRESENT)) {
        hasLeafActivity = true;
        break;
      }
    }

    return hasLeafActivity;
  }

  private String getDistanceHours (int driveTime) {
    // Whole hours from a minute count, formatted with the default locale's NumberFormat. For
    // example, 60000 minutes gives 1000, which a locale with grouping prints as 1,000.
    NumberFormat nf = NumberFormat.getInstance();
    int intHours = driveTime / 60;
    return nf.format(intHours);
  }

  private String getDistanceMinutes(int driveTime) {
    // The remainder lies in 0 to 59 for non-negative input, for example 135 gives 15. It is
    // printed with String.valueOf, without locale formatting.
    long remainingMinutes = driveTime % 60;
    return String.valueOf((int)remainingMinutes);
  }

}
