/*
 * Builds the dashboard status item for the electric battery charge level from a CompositeVehicle.
 * The constructor takes a snapshot: each attribute's status is kept only if the attribute is
 * valid, charge percent and range get zero fallbacks, and the charge-state flags count only while
 * the charging-status attribute is valid. The combined enablement of the charging clima control
 * and remote status features gates status, texts, icons, click handling and the reported percent.
 * The range-highlight toggle switches label and status text from range wording to charge-state
 * wording, and each method ranks the charge flags in its own order, with the inner presenter
 * colouring the title from the same flags.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.units.DistanceUnit;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.custom.view.BatteryStatus;
import com.ixtatia.mm.android.features.json.Feature;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.repositories.bff.model.FeatureEnablement;
import com.ixtatia.mm.android.status.FuelBatteryActivity;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.FeatureStatusUtil;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import java.util.List;

public class ChargeStatus extends UncollapsibleStatusItem {

    /**
     * Created at the end of the constructor; as an inner class it reads this item's flags and
     * vehicle each time a colour is requested.
     */
    private final ChargeStatusItemPresenter presenter;
    /**
     * Zero when the percent attribute or its value is missing; getChargePercent also returns 0
     * while the feature is not activated.
     */
    private final int chargePercent;
    /**
     * Never null, but several methods test vehicle.getElectricRange() for null instead of this
     * field, so the fallback only reaches getFooterText and getLabel.
     */
    private final ValueWithDistance electricRange;
    /**
     * Holds the attribute's own status when the range attribute exists and is valid, otherwise
     * INVALID; the two fields below follow the same rule.
     */
    private final VehicleAttribute.VehicleAttributeStatus electricRangeStatus;
    private final VehicleAttribute.VehicleAttributeStatus electricChargePercentStatus;
    private final VehicleAttribute.VehicleAttributeStatus chargingStatus;
    private final boolean isCharging;
    private final boolean isChargeBreak;
    private final boolean isEndOfCharge;
    private final boolean isCableUnplugged;
    private final boolean isChargeFailure;

    private final UnitProvider unitProvider;
    private CompositeVehicle vehicle;
    private MeasurementProvider measurementProvider;
    private Enablement enablement;

    /**
     * True only when the clima-control toggle feature enablement is ACTIVATED; read through
     * isClimaControlEnabled.
     */
    private boolean climaControlToggle;
    /**
     * When true, getStatusText and getLabel describe the charge state instead of the range.
     */
    private boolean rangeHighlightToggle;


    public ChargeStatus(CompositeVehicle vehicle,
                        UnitProvider unitProvider,
                        List<FeatureEnablement> featureEnablements,
                        MeasurementProvider measurementProvider) {
        super(vehicle, null);
        super.setValueWithStatuses(false, vehicle.getElectricChargePercent(), vehicle.getElectricRange());
        // Combined enablement of the clima-control and remote-status features as computed by
        // FeatureStatusUtil; it decides availability, while the two toggles below only change
        // presentation.
        this.enablement = FeatureStatusUtil.getCombinedEnablement(featureEnablements, Feature.FeatureName.CHARGING_CLIMA_CONTROL, Feature.FeatureName.REMOTE_STATUS);
        this.vehicle = vehicle;
        this.unitProvider = unitProvider;
        this.measurementProvider = measurementProvider;

        this.electricRangeStatus = vehicle.getElectricRange() != null && vehicle.getElectricRange().isValid()
                ? vehicle.getElectricRange().getStatus() : VehicleAttribute.VehicleAttributeStatus.INVALID;
        this.electricChargePercentStatus = vehicle.getElectricChargePercent() != null && vehicle.getElectricChargePercent().isValid()
                ? vehicle.getElectricChargePercent().getStatus() : VehicleAttribute.VehicleAttributeStatus.INVALID;
        this.chargingStatus = vehicle.getElectricChargingStatus() != null && vehicle.getElectricChargingStatus().isValid()
                ? vehicle.getElectricChargingStatus().getStatus() : VehicleAttribute.VehicleAttributeStatus.INVALID;
        // A missing range becomes 0 km marked VALID, so unit conversion and formatting always
        // receive a value.
        this.electricRange = vehicle.getElectricRange() == null
                ? new ValueWithDistance(0d, VehicleAttribute.VehicleAttributeStatus.VALID, DistanceUnit.KILOMETERS)
                : vehicle.getElectricRange();
        this.chargePercent = vehicle.getElectricChargePercent() != null && vehicle.getElectricChargePercent().getValue() != null
                ? vehicle.getElectricChargePercent().getValue() : 0;
        // Each flag also requires a valid charging-status attribute, so with an invalid charging
        // status no charge state is shown at all.
        this.isCharging = vehicle.isVehicleCharging() && vehicle.getElectricChargingStatus().isValid();
        this.isChargeBreak = vehicle.isChargeBreak() && vehicle.getElectricChargingStatus().isValid();
        this.isCableUnplugged = vehicle.isChargeCableUnplugged() && vehicle.getElectricChargingStatus().isValid();
        this.isChargeFailure = vehicle.isChargeFailure() && vehicle.getElectricChargingStatus().isValid();
        this.isEndOfCharge = vehicle.isEndOfCharge() && vehicle.getElectricChargingStatus().isValid();
        this.climaControlToggle = FeatureStatusUtil.getEnablement(featureEnablements,
                Feature.FeatureName.CHARGING_CLIMA_CONTROL_19B_TOGGLE.name()) == Enablement.ACTIVATED;
        this.rangeHighlightToggle = FeatureStatusUtil.getEnablement(featureEnablements,
                Feature.FeatureName.REMOTE_STATUS_RANGE_HIGHLIGHT_TOGGLE.name()) == Enablement.ACTIVATED;

        presenter = new ChargeStatusItemPresenter(this);
    }

    /**
     * List-size icon chosen by flag priority: charging, then charge break, then unplugged cable,
     * then failure, with the unplugged-cable icon when no flag is set. Example: charging and
     * failure both true gives the charging icon.
     */
    private int getChargingListIconResId() {
        if (isCharging) {
            return R.drawable.icon_dash_battery_charging_list;
        } else if (isChargeBreak) {
            return R.drawable.icon_dash_battery_charge_break_list;
        } else if (isCableUnplugged) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged_list;
        } else if (isChargeFailure) {
            return R.drawable.icon_dash_battery_charge_failure_list;
        }

        return R.drawable.icon_dash_battery_charge_cable_unplugged_list;
    }

    /**
     * Same priority as getChargingListIconResId, returning the dashboard-size icons.
     */
    private int getChargingIconResId() {
        if (isCharging) {
            return R.drawable.icon_dash_battery_charging;
        } else if (isChargeBreak) {
            return R.drawable.icon_dash_battery_charge_break;
        } else if (isCableUnplugged) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged;
        } else if (isChargeFailure) {
            return R.drawable.icon_dash_battery_charge_failure;
        }

        return R.drawable.icon_dash_battery_charge_cable_unplugged;
    }

    public boolean isClimaControlEnabled() {
        return this.climaControlToggle;
    }

    /**
     * Opens FuelBatteryActivity for this VIN, with ClickHandlerFactory deciding from the phenotype
     * derived from the combined enablement, the current status and whether any charge attribute is
     * valid.
     */
    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        return new ClickHandlerFactory(activity, true, () -> FuelBatteryActivity.Companion.start(activity, vehicle.getVin(), 0))
                .getListenerFor(
                        FeatureStatusUtil.toPhenotype(enablement),
                        getStatus(),
                        getAttributeStatus() != VehicleAttribute.VehicleAttributeStatus.INVALID);
    }


    /**
     * VALID when any one of range, percent or charging status is valid; for example an INVALID
     * range with a VALID percent still counts as VALID.
     */
    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        if ((electricRangeStatus == VehicleAttribute.VehicleAttributeStatus.VALID) ||
                (electricChargePercentStatus == VehicleAttribute.VehicleAttributeStatus.VALID) ||
                (chargingStatus == VehicleAttribute.VehicleAttributeStatus.VALID)) {
            return VehicleAttribute.VehicleAttributeStatus.VALID;
        } else {
            return VehicleAttribute.VehicleAttributeStatus.INVALID;
        }
    }

    /**
     * Shows the formatted percent, such as 80 put into the percentage string, only when the
     * feature is activated and the percent attribute is valid; otherwise an empty string.
     */
    @Override
    @Nullable
    public String getDescription() {
        if (enablement == Enablement.ACTIVATED && electricChargePercentStatus == VehicleAttribute.VehicleAttributeStatus.VALID) {
            if (electricChargePercentStatus == VehicleAttribute.VehicleAttributeStatus.VALID) {
                return AppResources.getFormattedString(R.string.Symbol_Percentage_Android, chargePercent);
            }
            return AppResources.getString(R.string.Global_NoData);
        }
        return "";
    }

    /**
     * Checks run in order: not activated gives the not-signed text; an INVALID range status, which
     * a missing range also produces, formats a 0 km INVALID value in the user's distance unit and
     * leaves its display to the measurement provider; otherwise the stored range is converted to
     * the user's unit and put into the electric range text.
     */
    @Override
    @Nullable
    public String getFooterText() {
        if (enablement != Enablement.ACTIVATED) {
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }

        if (electricRangeStatus == VehicleAttribute.VehicleAttributeStatus.INVALID) {
            ValueWithDistance invalidRange =
                    ValueWithDistance.Companion.convert(new ValueWithDistance(0.0, VehicleAttribute.VehicleAttributeStatus.INVALID, DistanceUnit.KILOMETERS), unitProvider.getDistanceUnit());
            return AppResources.getFormattedString(R.string.VehicleStatus_ElectricRange_Android, measurementProvider.formatDistance(invalidRange, false));
        }

        if (vehicle.getElectricRange() == null) {
            return isCharging ? AppResources.getString(R.string.VehicleStatus_ElectricCharging) : "";
        } else {
            ValueWithDistance convertedRange = ValueWithDistance.Companion.convert(electricRange, unitProvider.getDistanceUnit());
            return AppResources.getFormattedString(R.string.VehicleStatus_ElectricRange_Android, measurementProvider.formatDistance(convertedRange, false));
        }
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return presenter;
    }

    /**
     * DISABLED when the feature is not activated or the vehicle has no range attribute at all;
     * otherwise charging beats end of charge, which beats failure, and a charge break or unplugged
     * cable stays NORMAL.
     */
    @Override
    public Status getStatus() {
        if (!isEnabled()) {
            return Status.DISABLED;
        }

        if (vehicle.getElectricRange() == null) {
            return Status.DISABLED;
        }

        if (isCharging) {
            return Status.CHARGING;
        } else if (isEndOfCharge) {
            return Status.END_OF_CHARGE;
        } else if (isChargeFailure) {
            return Status.CHARGE_FAILURE;
        }
        return Status.NORMAL;
    }

    /**
     * Detail list icon: an unsigned feature or a missing range or percent gives the
     * unplugged-cable icon, and end of charge is checked before the charging-state priority of
     * getChargingListIconResId.
     */
    @Override
    public int getDetailResId() {
        if (enablement != Enablement.ACTIVATED) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged_list;
        } else if (vehicle.getElectricRange() == null || vehicle.getElectricChargePercent() == null) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged_list;
        } else if (isEndOfCharge) {
            return R.drawable.icon_dash_battery_end_of_charge_list;
        } else {
            return getChargingListIconResId();
        }
    }

    @Override
    public boolean isEnabled() {
        return enablement == Enablement.ACTIVATED;
    }

    /**
     * Not activated gives the not-signed text. With the range-highlight toggle, the first set flag
     * in the order charging, end, break, unplugged, failure picks a charge-state text. Otherwise,
     * and when no flag is set, a valid range gives the text of getNoDataResId, which this class
     * maps to the range title, and anything else gives Global_NoData.
     */
    @Override
    @Nullable
    public String getStatusText() {
        if (enablement != Enablement.ACTIVATED) {
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }

        if (rangeHighlightToggle) {
            if (isCharging) {
                return AppResources.getString(R.string.ChargeStatus_ChargingActive);
            } else if (isEndOfCharge) {
                return AppResources.getString(R.string.ChargeStatus_ChargingEnd);
            } else if (isChargeBreak) {
                return AppResources.getString(R.string.ChargeStatus_ChargingInterrupted);
            } else if (isCableUnplugged) {
                return AppResources.getString(R.string.ChargeStatus_CableDisconnected);
            } else if (isChargeFailure) {
                return AppResources.getString(R.string.ChargeStatus_ChargingFailed);
            } else if (vehicle.getElectricRange() != null && vehicle.getElectricRange().isValid()) {
                return AppResources.getString(getNoDataResId());
            }
        }
        if (vehicle.getElectricRange() != null && vehicle.getElectricRange().isValid()) {
            return AppResources.getString(getNoDataResId());
        } else {
            return AppResources.getString(R.string.Global_NoData);
        }
    }

    /**
     * An unsigned feature or no range attribute gives the short title. With the range-highlight
     * toggle, charging, end of charge, break and failure share the charging label, an unplugged
     * cable gets the cable label and no flag gives no data; without it, a valid range is converted
     * to the user's unit and formatted, else the range title shows.
     */
    @Override
    public String getLabel() {
        if (vehicle.getElectricRange() == null || enablement != Enablement.ACTIVATED) {
            return AppResources.getString(getShortTitleResId());
        } else {
            if (rangeHighlightToggle) {
                if (isCharging) {
                    return AppResources.getString(R.string.ChargeStatus_Charging);
                } else if (isEndOfCharge) {
                    return AppResources.getString(R.string.ChargeStatus_Charging);
                } else if (isChargeBreak) {
                    return AppResources.getString(R.string.ChargeStatus_Charging);
                } else if (isCableUnplugged) {
                    return AppResources.getString(R.string.ChargeStatus_Cable);
                } else if (isChargeFailure) {
                    return AppResources.getString(R.string.ChargeStatus_Charging);
                } else {
                    return AppResources.getString(R.string.Global_NoData);
                }
            } else {
                if (electricRangeStatus != VehicleAttribute.VehicleAttributeStatus.INVALID &&
                        vehicle.getElectricRange().isValid()) {
                    ValueWithDistance convertedRange =
                            ValueWithDistance.Companion.convert(electricRange, unitProvider.getDistanceUnit());
                    return measurementProvider.formatDistance(convertedRange, false);
                } else {
                    return AppResources.getString(R.string.VehicleStatus_Range);
                }
            }
        }
    }

    /**
     * Requires both an activated feature and at least one valid charge attribute.
     */
    @Override
    public boolean isDataValid() {
        return (getAttributeStatus() == VehicleAttribute.VehicleAttributeStatus.VALID) &&
                enablement == Enablement.ACTIVATED;
    }

    /**
     * Formats the charge level, for example 80 into the charge-level format, when the percent is
     * valid and the feature activated; otherwise the plain charge-level title.
     */
    @Override
    @Nullable
    public String getTitle() {
        if (electricChargePercentStatus == VehicleAttribute.VehicleAttributeStatus.VALID && enablement == Enablement.ACTIVATED) {
            return AppResources.getFormattedString(R.string.VehicleStatus_ChargeLevelFormat_Android, chargePercent);
        } else {
            return AppResources.getString(R.string.VehicleStatus_ChargeLevel);
        }
    }

    /**
     * Mapped to the range title; getStatusText relies on this to show that title when the range is
     * valid.
     */
    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_Range;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_ChargeLevel_Short;
    }

    /**
     * Dashboard icon in the same order as getDetailResId: an unsigned feature or missing data
     * gives the unplugged-cable icon, end of charge comes next, then getChargingIconResId.
     */
    @Override
    int getIconRes() {
        if (enablement != Enablement.ACTIVATED) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged;
        } else if (vehicle.getElectricRange() == null || vehicle.getElectricChargePercent() == null) {
            return R.drawable.icon_dash_battery_charge_cable_unplugged;
        } else if (isEndOfCharge) {
            return R.drawable.icon_dash_battery_end_of_charge;
        } else {
            return getChargingIconResId();
        }
    }

    @Override
    int getActiveIconRes() {
        throw new RuntimeException("NOT USED, since there is no warning status yet");
    }

    /**
     * Maps the state for the battery view in its own order: unsigned gives unplugged, then
     * charging, break, unplugged, end of charge, failure, and no flag falls back to unplugged.
     * Unlike getStatus, a charge break here outranks end of charge.
     */
    public BatteryStatus getBatteryStatus() {
        if (enablement != Enablement.ACTIVATED) {
            return BatteryStatus.CHARGE_CABLE_UNPLUGGED;
        } else if (isCharging) {
            return BatteryStatus.VEHICLE_CHARGING;
        } else if (isChargeBreak) {
            return BatteryStatus.CHARGE_BREAK;
        } else if (isCableUnplugged) {
            return BatteryStatus.CHARGE_CABLE_UNPLUGGED;
        } else if (isEndOfCharge) {
            return BatteryStatus.END_OF_CHARGE;
        } else if (isChargeFailure) {
            return BatteryStatus.CHARGE_FAILURE;
        } else {
            return BatteryStatus.CHARGE_CABLE_UNPLUGGED;
        }
    }

    /**
     * Reports 0 for an unsigned feature whatever the stored percent is.
     */
    public int getChargePercent() {
        if (enablement != Enablement.ACTIVATED) {
            return 0;
        }
        return chargePercent;
    }

    class ChargeStatusItemPresenter extends StatusItemPresenter {
        public ChargeStatusItemPresenter(StatusItem statusItem) {
            super(statusItem);
        }

        /**
         * The title is red on charge failure and mint while charging or at end of charge, each
         * only when a range attribute exists; failure is tested first, so failure plus charging
         * gives red, and otherwise the presenter's default colour is used.
         */
        @Override
        public int getTitleColor() {
            if (isChargeFailure && vehicle.getElectricRange() != null) {
                return AppResources.getColor(R.color.mainRed);
            } else if ((isCharging || isEndOfCharge) && vehicle.getElectricRange() != null) {
                return AppResources.getColor(R.color.mint);
            }
            return getDefaultColor();
        }
    }
}
