/*
 * Builds the fuel entry of the vehicle status list from a snapshot of one CompositeVehicle that
 * the constructor takes. The constructor reads the fuel level, the range, their statuses, the
 * reserve lamp and the range-critical flags into fields. The getters then derive the label, title,
 * description, footer, status text, icon and state from those fields, each with its own order of
 * precedence. Any non-empty cached text from the base class replaces the computed footer and
 * status text. The inner presenter reads the same warning fields to pick the title color, and a
 * click opens FuelBatteryActivity for the vehicle's VIN.
 */
package com.ixtatia.mm.android.status.statusitems;

import static com.ixtatia.mm.android.common.data.units.DistanceUnit.KILOMETERS;
import static com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus.INVALID;
import static com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus.NOT_AVAILABLE;
import static com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute.VehicleAttributeStatus.VALID;
import static com.ixtatia.mm.android.status.statusitems.StatusItem.Status.DISABLED;
import static com.ixtatia.mm.android.status.statusitems.StatusItem.Status.NORMAL;
import static com.ixtatia.mm.android.status.statusitems.StatusItem.Status.WARNING;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.FuelBatteryActivity;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public class FuelStatus extends UncollapsibleStatusItem {
    /**
     * Fuel level in percent. It is 0 when the attribute is missing or its value is null.
     */
    private int fuelLevelPercentValue;
    /**
     * Null when the vehicle has no fuel-level attribute. Null matches neither VALID nor INVALID in
     * the checks below, so it falls through to the default branches.
     */
    private VehicleAttribute.VehicleAttributeStatus fuelLevelStatus;
    /**
     * Never null after construction. It falls back to 0.0 km marked VALID, so the convert calls
     * never receive null.
     */
    private ValueWithDistance fuelRange;
    private VehicleAttribute.VehicleAttributeStatus rangeStatus;
    /**
     * Both this flag and skipIndication are true only when the vehicle reports the condition and
     * the constructor's feature flag is set.
     */
    private boolean rangeCritical;
    private boolean skipIndication;
    private FuelStatusItemPresenter presenter;
    private UnitProvider unitProvider;
    private MeasurementProvider measurementProvider;
    /**
     * True only when the reserve-lamp attribute exists, its status is VALID and its value is true.
     */
    private boolean reserveLampOn;

    public FuelStatus(final CompositeVehicle vehicle,
                      final UnitProvider unitProvider,
                      final Phenotype phenotype,
                      final MeasurementProvider measurementProvider,
                      final boolean isLiquidRangeCriticalEnabled) {
        super(vehicle, phenotype);

        // Base-class state is set from the raw attributes first. The fields below are read
        // straight from the vehicle and do not depend on that call.
        this.updateWithAttribute(
                vehicle.getTankReserveLamp(),
                vehicle.getFuelLevelPercent(),
                vehicle.getTankReserveLamp(),
                vehicle.getFuelRange()
        );
        final ValueWithDistance fuelRange = vehicle.getFuelRange();
        final Integer fuelLevelPercent = vehicle.getFuelLevelPercent() != null ? vehicle.getFuelLevelPercent().getValue() : Integer.valueOf(0);

        this.fuelLevelStatus = vehicle.getFuelLevelPercent() != null ? vehicle.getFuelLevelPercent().getStatus() : null;
        this.rangeStatus = vehicle.getFuelRange() != null ? vehicle.getFuelRange().getStatus() : null;
        // Example: the vehicle reports range critical but the flag is false. rangeCritical stays
        // false, so this path gives no WARNING, no red title and no refuel prompt.
        this.rangeCritical  = vehicle.isLiquidRangeCritical() && isLiquidRangeCriticalEnabled;
        this.skipIndication = vehicle.isLiquidRangeSkipIndication() && isLiquidRangeCriticalEnabled;
        this.fuelLevelPercentValue = fuelLevelPercent != null ? fuelLevelPercent : 0;
        this.fuelRange = fuelRange != null ? fuelRange : new ValueWithDistance(0.0, VALID, KILOMETERS);

        this.unitProvider = unitProvider;
        this.measurementProvider = measurementProvider;
        // The null check on getValue must come before the last operand, because unboxing a null
        // Boolean would throw.
        this.reserveLampOn = vehicle.getTankReserveLamp() != null
                && vehicle.getTankReserveLamp().getStatus() != null
                && vehicle.getTankReserveLamp().getStatus() == VehicleAttribute.VehicleAttributeStatus.VALID
                && vehicle.getTankReserveLamp().getValue() != null
                && vehicle.getTankReserveLamp().getValue();
        // The inner presenter reads reserveLampOn and rangeCritical from this item whenever a
        // color is requested.
        presenter = new FuelStatusItemPresenter(this);
    }

    private boolean isFuelLevelInvalid() {
        return fuelLevelStatus == INVALID;
    }

    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // VALID if either attribute is VALID. Otherwise the result is INVALID, including when both
        // statuses are null. Example: range NOT_AVAILABLE with level VALID gives VALID.
        return (rangeStatus == VALID || fuelLevelStatus == VALID) ? VALID : INVALID;
    }

    @Override
    public String getDescription() {
        // The percentage appears only for a valid level under ACTIVATED. An INVALID level with the
        // lamp on gives the low-fuel text. Everything else, including a null or NOT_AVAILABLE
        // level, gives an empty string.
        if (fuelLevelStatus == VALID && phenotype == Phenotype.ACTIVATED) {
            return AppResources.getFormattedString(R.string.Symbol_Percentage_Android, fuelLevelPercentValue);
        }

        if (fuelLevelStatus == INVALID && reserveLampOn) {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel_Low);
        }

        return "";
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_Range;
    }

    @Override
    public String getFooterText() {
        if (!getCachedText().equals("")) {
            return getCachedText();
        }

        // The refuel prompt outranks any range display, even when the range is VALID.
        if (rangeCritical && skipIndication) {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel_Please_Refuel);
        }

        // INVALID range: with the lamp on, the low-range message is shown. Otherwise the range
        // template is filled with a zero distance marked INVALID, formatted by the measurement
        // provider.
        if (rangeStatus == INVALID) {
            String noData = measurementProvider.formatDistance(new ValueWithDistance(0.0, INVALID, KILOMETERS), false);
            return reserveLampOn ? AppResources.getString(R.string.VehicleStatus_FuelRange_RangeLow) : AppResources.getFormattedString(R.string.VehicleStatus_FuelRange_Android, noData);
        } else if (rangeStatus == null || rangeStatus == NOT_AVAILABLE) {
            return "";
        }

        // Plug-in hybrids under ACTIVATED show the combined liquid and electric range, converted
        // into the user's distance unit.
        if (vehicle.isPluginHybridVehicle() && phenotype.equals(Phenotype.ACTIVATED)) {
            ValueWithDistance converter = ValueWithDistance.Companion.convert(vehicle.getOverallRangeLiquidAndElectricKm(), unitProvider.getDistanceUnit());
            return AppResources.getFormattedString(R.string.VehicleStatus_OverallFuelRange_Android, measurementProvider.formatDistance(converter, false));
        }

        ValueWithDistance converter = ValueWithDistance.Companion.convert(fuelRange, unitProvider.getDistanceUnit());
        return AppResources.getFormattedString(R.string.VehicleStatus_FuelRange_Android, measurementProvider.formatDistance(converter, false));
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public StatusItem.Status getStatus() {
        // Warning outranks the invalid-level case. Example: lamp on and level INVALID gives
        // WARNING, not DISABLED.
        if (reserveLampOn || rangeCritical) {
            return WARNING;
        }

        return (isFuelLevelInvalid()) ? DISABLED : NORMAL;
    }

    @Override
    public String getStatusText() {
        if (!getCachedText().equals("")) {
            return getCachedText();
        }

        // A status other than VALID includes null and NOT_AVAILABLE, so with the lamp on the
        // low-fuel text shows even without a range attribute.
        if (rangeStatus != VALID && reserveLampOn) {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel_Low);
        }

        if (rangeStatus == INVALID) {
            return measurementProvider.formatDistance(new ValueWithDistance(0.0, INVALID, KILOMETERS), false);
        }

        if (rangeStatus == null || rangeStatus == NOT_AVAILABLE) {
            return "";
        }

        // Reached only for a present, non-INVALID range. The status text is left empty because the
        // footer already carries the refuel prompt.
        if (rangeCritical && skipIndication) {
            return "";
        }

        if (vehicle.isPluginHybridVehicle() && phenotype.equals(Phenotype.ACTIVATED)) {
            return AppResources.getString(R.string.VehicleStatus_Dashboard_OverallRange);
        }

        // For a VALID range the caption from getNoDataResId labels the figure.
        return AppResources.getString(getNoDataResId());
    }

    @Override
    public String getLabel() {
        int resource = R.string.VehicleStatus_FuelLevel;

        // The refuel prompt label wins regardless of phenotype. Otherwise, under ACTIVATED with a
        // range status present, VALID shows the formatted distance itself, INVALID shows the Range
        // caption, and any other status shows the short title.
        if (rangeCritical && skipIndication) {
            resource = R.string.VehicleStatus_FuelLevel_Please_Refuel;
        } else if (rangeStatus != null && rangeStatus != NOT_AVAILABLE && phenotype == Phenotype.ACTIVATED) {
            if (rangeStatus == VALID) {
                return getRangeText();
            } else if (rangeStatus == INVALID) {
                resource = R.string.VehicleStatus_Range;
            } else {
                resource = getShortTitleResId();
            }
        }

        return AppResources.getString(resource);
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_FuelLevel;
    }

    @Override
    public int getLabelResId() {
        // The warning icon is used only when the status is WARNING and the phenotype is ACTIVATED.
        return (getStatus().isWarning() && phenotype == Phenotype.ACTIVATED) ? getActiveIconRes() : getIconRes();
    }

    @Override
    public boolean isDataValid() {
        return getAttributeStatus() == VALID && phenotype == Phenotype.ACTIVATED;
    }

    @Override
    public String getTitle() {
        if (fuelLevelStatus == VALID && phenotype == Phenotype.ACTIVATED) {
            return AppResources.getFormattedString(R.string.VehicleStatus_FuelLevelFormat_Android, fuelLevelPercentValue);
        } else {
            return AppResources.getString(R.string.VehicleStatus_FuelLevel);
        }
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_fuel_no_data;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_fuel_no_data_warning;
    }

    /**
     * A non-VALID range formats a zero INVALID placeholder in km without conversion. A plug-in
     * hybrid under ACTIVATED with an electric range present uses the combined range. All other
     * cases convert fuelRange into the user's unit.
     */
    public String getRangeText() {
        ValueWithDistance converter;
        if (rangeStatus != VALID) {
            converter = new ValueWithDistance(0.0, INVALID, KILOMETERS);
        } else if (vehicle.isPluginHybridVehicle() && phenotype == Phenotype.ACTIVATED && vehicle.getElectricRange() != null) {
            converter = ValueWithDistance.Companion.convert(vehicle.getOverallRangeLiquidAndElectricKm(), unitProvider.getDistanceUnit());
        } else {
            converter = ValueWithDistance.Companion.convert(fuelRange, unitProvider.getDistanceUnit());
        }

        return measurementProvider.formatDistance(converter, false);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // The lambda runs only when the listener invokes it, so the VIN is read at click time.
        // getListenerFor chooses the behaviour from the phenotype, the status, and whether the
        // attribute status is anything but INVALID.
        ClickHandlerFactory factory = new ClickHandlerFactory(activity, true, () ->
                FuelBatteryActivity.Companion.start(activity, this.vehicle.getVin(), 1)
        );

        return factory.getListenerFor(phenotype, getStatus(), getAttributeStatus() != INVALID);
    }

    class FuelStatusItemPresenter extends StatusItemPresenter {

        FuelStatusItemPresenter(StatusItem item) {
            super(item);
        }

        @Override
        public int getTitleColor() {
            // Red under the same conditions that make getStatus return WARNING, which keeps the
            // title color and the status in step.
            if (reserveLampOn || rangeCritical) {
                return AppResources.getColor(R.color.mainRed);
            }

            return getDefaultColor();
        }
    }
}
