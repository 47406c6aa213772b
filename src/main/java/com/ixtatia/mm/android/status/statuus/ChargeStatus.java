/*
 * Builds the battery tile and status-list row for a vehicle from its charge percentage, electric
 * range and charging flag. The constructor reads everything once from the CompositeVehicle into
 * final fields. Each availability is demoted from VALID to INVALID when its value is null. All
 * icon, label, status and availability getters then branch only on those stored values, with
 * notEnabled() shared as the "service not signed" test. The inner presenter reads the same
 * outer-instance state to pick the label colour.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.Vehicle;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.units.DistanceUnit;
import com.ixtatia.mm.android.model.units.InvalidValueWithUnit;
import com.ixtatia.mm.android.model.units.UnitProvider;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Arrays;

public class ChargeStatus extends UncollapsibleStatusItem
{
    /**
     * Nine dashboard icons ordered from empty (index 0) to full (index 8); the icon picker scales
     * a 0–100 level onto these indices.
     */
    private static final int[] normalDrawables =
    {
        R.drawable.icon_dash_charge_00, R.drawable.icon_dash_charge_01, R.drawable.icon_dash_charge_02, R.drawable.icon_dash_charge_03,
        R.drawable.icon_dash_charge_04, R.drawable.icon_dash_charge_05, R.drawable.icon_dash_charge_06, R.drawable.icon_dash_charge_07,
        R.drawable.icon_dash_charge_08
    };
    private static final int[] chargingDrawables =
    {
        R.drawable.icon_dash_charge_00_charging, R.drawable.icon_dash_charge_01_charging, R.drawable.icon_dash_charge_02_charging,
        R.drawable.icon_dash_charge_03_charging, R.drawable.icon_dash_charge_04_charging, R.drawable.icon_dash_charge_05_charging,
        R.drawable.icon_dash_charge_06_charging, R.drawable.icon_dash_charge_07_charging, R.drawable.icon_dash_charge_08_charging
    };
    /**
     * Same nine-step ordering as the dashboard arrays, used by getStatusListDrawableId.
     */
    private static final int[] normalStatusListDrawables =
    {
        R.drawable.icon_status_list_charge_00, R.drawable.icon_status_list_charge_01, R.drawable.icon_status_list_charge_02,
        R.drawable.icon_status_list_charge_03, R.drawable.icon_status_list_charge_04, R.drawable.icon_status_list_charge_05,
        R.drawable.icon_status_list_charge_06, R.drawable.icon_status_list_charge_07, R.drawable.icon_status_list_charge_08
    };
    private static final int[] chargingStatusListDrawables =
    {
        R.drawable.icon_status_list_charge_00_charging, R.drawable.icon_status_list_charge_01_charging, R.drawable.icon_status_list_charge_02_charging,
        R.drawable.icon_status_list_charge_03_charging, R.drawable.icon_status_list_charge_04_charging, R.drawable.icon_status_list_charge_05_charging,
        R.drawable.icon_status_list_charge_06_charging, R.drawable.icon_status_list_charge_07_charging, R.drawable.icon_status_list_charge_08_charging
    };

    private final ChargeStatusItemPresenter itemPresenter;
    private final ValueWithUnit electricRange;
    private final int chargeLevel;
    private final boolean charging;
    private final VehicleAvailability.Availability percentAvailability;
    private final VehicleAvailability.Availability chargingAvailability;
    private final VehicleAvailability.Availability rangeAvailability;
    private final UnitProvider unitProvider;
    /**
     * Kept only to supply the VIN to the click handler.
     */
    private CompositeVehicle vehicle;

    public ChargeStatus(CompositeVehicle vehicle, UnitProvider unitProvider)
    {
        // The charge-percent and range availabilities are the ones handed to the base class;
        // charging availability is tracked here only.
        super(vehicle, false, Arrays.asList(vehicle.getAvailability().getElectricChargePercent(), vehicle.getAvailability().getElectricRangeKm()));

        this.vehicle = vehicle;
        this.unitProvider = unitProvider;

        VehicleAvailability status = vehicle.getAvailability();
        // A VALID flag with no range value is treated as INVALID, so later branches never format a
        // missing value as real data.
        rangeAvailability =
                (status.getElectricRangeKm() == VehicleAvailability.Availability.VALID && vehicle.getElectricRangeKm() == null)
                ? VehicleAvailability.Availability.INVALID : status.getElectricRangeKm();
        percentAvailability =
                (status.getElectricChargePercent() == VehicleAvailability.Availability.VALID && vehicle.getElectricChargePercent() == null)
                 ? VehicleAvailability.Availability.INVALID : status.getElectricChargePercent();
        chargingAvailability =
                (status.getElectricChargingStatus() == VehicleAvailability.Availability.VALID && vehicle.getElectricChargingStatus() == null)
                ? VehicleAvailability.Availability.INVALID : status.getElectricChargingStatus();

        // Fall back to zero kilometres so the range can always be converted and formatted
        electricRange = vehicle.getElectricRangeKm() == null ? DistanceUnit.KILOMETERS.create(0.0) : vehicle.getElectricRangeKm();
        // A missing percentage becomes 0, which picks the empty icon; the availability fields
        // still decide whether that level is shown.
        chargeLevel = vehicle.getElectricChargePercent() == null ? 0 : vehicle.getElectricChargePercent().intValue();
        // Charging requires both the VEHICLE_CHARGING state and a VALID charging availability.
        charging = (vehicle.getElectricChargingStatus() == Vehicle.ElectricChargingStatus.VEHICLE_CHARGING && status.getElectricChargingStatus() == VehicleAvailability.Availability.VALID);

        itemPresenter = new ChargeStatusItemPresenter(this);
    }

    @Override
    protected int getNormalDrawableId()
    {
        int iconId;
        // Branch order matters: INVALID percentage wins over a not-signed service, which in turn
        // wins over NOT_PRESENT.
        if (percentAvailability == VehicleAvailability.Availability.INVALID)
        {
            iconId = charging ? R.drawable.icon_dash_charge_invalid_charging : R.drawable.icon_battery_small;
        }
        else if (notEnabled())
        {
            iconId = R.drawable.icon_dash_charge_08;
        }
        else if(percentAvailability == VehicleAvailability.Availability.NOT_PRESENT)
        {
            iconId = charging ? R.drawable.icon_dash_battery_charging : R.drawable.icon_dash_battery;
        }
        else
        {
            int[] drawables = charging ? chargingDrawables : normalDrawables;
            // Maps 0–100 onto indices 0–8 with integer division, e.g. 55 → 55*8/100 = 4 and 100 →
            // 8; the index stays in range only for levels 0 to 100.
            int iconSelector = (chargeLevel * (drawables.length - 1)) / 100;
            iconId = drawables[iconSelector];
        }
        return iconId;
    }

    @Override
    protected int getWarningDrawableId()
    {
        // Calling this always throws, since the item never reports a warning status.
        throw new RuntimeException("NOT USED, since there is no warning status yet");
    }

    @Override
    public int getStatusListDrawableId()
    {
        int iconId;
        // Mirrors getNormalDrawableId branch for branch, but picks from the status-list icon set.
        if (percentAvailability == VehicleAvailability.Availability.INVALID)
        {
            iconId = charging ? R.drawable.icon_status_list_invalid_charging : R.drawable.icon_battery_small;
        }
        else if (notEnabled())
        {
            iconId = R.drawable.icon_status_list_charge_08;
        }
        else if(percentAvailability == VehicleAvailability.Availability.NOT_PRESENT)
        {
            iconId = charging ? R.drawable.icon_status_list_battery_charging : R.drawable.icon_dash_battery;
        }
        else
        {
            int[] drawables = charging ? chargingStatusListDrawables : normalStatusListDrawables;
            int iconSelector = (chargeLevel * (drawables.length - 1)) / 100;
            iconId = drawables[iconSelector];
        }
        return iconId;
    }

    @Override
    public String getTopLabel()
    {
        String label;
        // A not-signed or absent range falls back to the short charge-level title instead of a
        // distance.
        if (rangeAvailability == VehicleAvailability.Availability.NOT_PRESENT || rangeAvailability == VehicleAvailability.Availability.SERVICE_NOT_SIGNED)
        {
            label = AppResources.getString(R.string.VehicleStatus_ChargeLevel_Short);

        }
        else if (rangeAvailability == VehicleAvailability.Availability.INVALID)
        {
            label = AppResources.getString(R.string.VehicleStatus_Dashboard_Range);

        }
        else
        {
            // The stored range is in the vehicle's unit (kilometres when absent) and is converted
            // to the user's distance unit before formatting.
            ValueWithUnit electricRange = this.electricRange.convertTo(unitProvider.getDistanceUnit());
            label = electricRange.formatValueWithUnit();
        }
        return label;
    }

    @Override
    @Nullable
    public String getBottomLabel()
    {
        // Priority: not signed, then charging, then invalid range (no-data text), then absent
        // range (empty string), else the range caption.
        return notEnabled() ?
                AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned)
                : charging ?
                AppResources.getString(R.string.VehicleStatus_ElectricCharging)
                    : rangeAvailability == VehicleAvailability.Availability.INVALID ?
                AppResources.getString(R.string.Global_NoData)
                    : rangeAvailability == VehicleAvailability.Availability.NOT_PRESENT ?
                ""
                    : AppResources.getString(R.string.VehicleStatus_ElectricRange);
    }

    @Override
    @Nullable
    public String getHeader()
    {
        String chargeLevelLabel;
        // Only a VALID percentage is shown as a number; any other availability shows the plain
        // title.
        if (percentAvailability == VehicleAvailability.Availability.VALID)
        {
            chargeLevelLabel = AppResources.getString(R.string.VehicleStatus_ChargeLevelFormat_Android, chargeLevel);
        }
        else
        {
            // Percentage is not valid
            chargeLevelLabel = AppResources.getString(R.string.VehicleStatus_ChargeLevel);
        }

        return chargeLevelLabel;
    }

    @Override
    @Nullable
    public String getSubHeader()
    {
        String rangeLabel;
        // INVALID range is checked before notEnabled(), so an invalid range shows a placeholder
        // value in the user's unit even when the service is not signed.
        if (rangeAvailability == VehicleAvailability.Availability.INVALID)
        {
            InvalidValueWithUnit range = new InvalidValueWithUnit(unitProvider.getDistanceUnit());
            rangeLabel = AppResources.getString(charging ?
                    R.string.VehicleStatus_ElectricRange_Charging_Android
                    : R.string.VehicleStatus_ElectricRange_Android, range.formatValueWithUnit());
        }
        else if (notEnabled())
        {
            rangeLabel = AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }
        else if(rangeAvailability == VehicleAvailability.Availability.NOT_PRESENT)
        {
            // With no range available, only a charging message remains to show; otherwise the line
            // is empty.
            rangeLabel = charging ? AppResources.getString(R.string.VehicleStatus_ElectricCharging) : "";
        }
        else
        {
            ValueWithUnit electricRange = this.electricRange.convertTo(unitProvider.getDistanceUnit());
            rangeLabel = AppResources.getString(
                    charging ? R.string.VehicleStatus_ElectricRange_Charging_Android : R.string.VehicleStatus_ElectricRange_Android,
                    electricRange.formatValueWithUnit());
        }
        return rangeLabel;
    }

    @Override
    @Nullable
    public String getIconText() {
        // NOT_PRESENT and SERVICE_NOT_SIGNED both end up in the empty-string branch.
        if (percentAvailability == VehicleAvailability.Availability.VALID) {
            return AppResources.getString(R.string.Symbol_Percentage_Android, chargeLevel);
        } else if (percentAvailability == VehicleAvailability.Availability.INVALID) {
            return AppResources.getString(R.string.Global_NoData);
        } else {
            return "";
        }
    }

    @Override
    public StatusItem.Status getStatus()
    {
        Status aggregatedStatus;
        // DISABLED outranks CHARGING, and this item never yields WARNING.
        if (notEnabled()) {
            aggregatedStatus = Status.DISABLED;
        } else if (charging) {
            aggregatedStatus = Status.CHARGING;
        } else {
            aggregatedStatus = Status.NORMAL;
        }
        return aggregatedStatus;
    }

    @Override
    public VehicleAvailability.Availability getAvailability()
    {
        VehicleAvailability.Availability aggregatedStatus;

        // NOT_PRESENT only when both range and percentage are absent; one absent value alone falls
        // through.
        if (rangeAvailability == VehicleAvailability.Availability.NOT_PRESENT
                && percentAvailability == VehicleAvailability.Availability.NOT_PRESENT) {
            aggregatedStatus = VehicleAvailability.Availability.NOT_PRESENT;
        } else if (notEnabled()) {
            aggregatedStatus = VehicleAvailability.Availability.INVALID;
        } else {
            // INVALID only when none of the three parts is VALID, e.g. an INVALID range with a
            // VALID percentage still gives VALID.
            boolean invalid = rangeAvailability != VehicleAvailability.Availability.VALID
                    && percentAvailability != VehicleAvailability.Availability.VALID
                    && chargingAvailability != VehicleAvailability.Availability.VALID;
            aggregatedStatus = invalid ? VehicleAvailability.Availability.INVALID : VehicleAvailability.Availability.VALID;
        }
        return aggregatedStatus;
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity)
    {
        // No runnable is passed, so NORMAL and CHARGING yield no listener; only DISABLED gets the
        // feature-not-enabled dialog.
        return new ClickHandlerFactory(activity, vehicle.getVin(), false, null)
                .make(getStatus(), true);
    }

    private boolean notEnabled()
    {
        // True when either the range or the percentage reports SERVICE_NOT_SIGNED.
        return rangeAvailability == VehicleAvailability.Availability.SERVICE_NOT_SIGNED
                || percentAvailability == VehicleAvailability.Availability.SERVICE_NOT_SIGNED;
    }

    @Override
    public StatusItemPresenter getPresenter()
    {
        return itemPresenter;
    }

    /**
     * Non-static inner class, so it reads the enclosing item's charging state directly.
     */
    class ChargeStatusItemPresenter extends StatusItemPresenter
    {
        public ChargeStatusItemPresenter(StatusItem statusItem)
        {
            super(statusItem);
        }

        @Override
        public int getLabelTextColor()
        {
            // Mint is used only while charging on an enabled service; otherwise the base colour
            // applies.
            return charging && !notEnabled() ? AppResources.getColor(R.color.mint) : super.getLabelTextColor();
        }
    }
}
