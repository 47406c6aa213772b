/*
 * Builds the hydrogen entry of the vehicle status list. The constructor snapshots the hydrogen
 * level, the range and their statuses from one CompositeVehicle. The getters derive the label,
 * title, description, footer and status text from those fields, with any non-empty cached text
 * from the base class taking precedence. The warningActive flag starts false; it drives WARNING,
 * the red title, the low-level description and the low-range footer. Hydrogen-electric hybrids
 * under ACTIVATED with a valid overall range show the combined range instead of the tank range. A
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

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.FuelBatteryActivity;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public class HydrogenStatus extends UncollapsibleStatusItem {
    private Integer levelPercent;
    private ValueWithDistance range;
    private VehicleAttribute.VehicleAttributeStatus levelStatus;
    private VehicleAttribute.VehicleAttributeStatus rangeStatus;
    private HydrogenStatusItemPresenter presenter;
    private UnitProvider unitProvider;
    private MeasurementProvider measurementProvider;
    /**
     * Read by getStatus, getDescription, getRangeSummary and the presenter.
     */
    private boolean warningActive = false;
    /**
     * A zero INVALID distance in km. It serves as the no-data value and is returned unconverted by
     * getRangeValue for any range that is not VALID.
     */
    private ValueWithDistance emptyRange;

    public HydrogenStatus(
            CompositeVehicle vehicle,
            UnitProvider unitProvider,
            Phenotype phenotype,
            MeasurementProvider measurementProvider
    ) {
        super(vehicle, phenotype);

        this.range = vehicle.getHydrogenRange();
        this.levelPercent = vehicle.getHydrogenLevelPercent() != null ? vehicle.getHydrogenLevelPercent().getValue() : Integer.valueOf(0);
        // Null when the attribute is missing. Null matches neither VALID nor INVALID, so getStatus
        // then returns NORMAL unless a warning is set.
        this.levelStatus = vehicle.getHydrogenLevelPercent() != null ? vehicle.getHydrogenLevelPercent().getStatus() : null;
        this.rangeStatus = vehicle.getHydrogenRange() != null ? vehicle.getHydrogenRange().getStatus() : null;
        this.levelPercent = levelPercent != null ? levelPercent : 0;
        this.range = range != null ? range : new ValueWithDistance(0, VALID, KILOMETERS);
        this.unitProvider = unitProvider;
        this.measurementProvider = measurementProvider;

        emptyRange = new ValueWithDistance(0.0, INVALID, KILOMETERS);
        presenter = new HydrogenStatusItemPresenter(this);
    }

    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // VALID if either the range or the level is VALID. Otherwise INVALID, including when both
        // statuses are null.
        return (rangeStatus == VALID || levelStatus == VALID) ? VALID : INVALID;
    }

    @Override
    public String getDescription() {
        // Example: level VALID at 40 under ACTIVATED gives the percentage string for 40. Without
        // that, the low-level text appears only while warningActive is set.
        if (levelStatus == VALID && phenotype == Phenotype.ACTIVATED) {
            return AppResources.getFormattedString(R.string.Symbol_Percentage_Android, levelPercent);
        }

        return warningActive ? AppResources.getString(R.string.VehicleStatus_FuelLevel_Low) : "";
    }

    @Override
    int getNoDataResId() {
        return R.string.VehicleStatus_Dashboard_OverallRange;
    }

    @NonNull
    private String getOverallRangeText() {
        ValueWithDistance converter = ValueWithDistance.Companion
                .convert(vehicle.getHydrogenElectricOverallRange(),
                        unitProvider.getDistanceUnit());
        return AppResources.getFormattedString(R.string.VehicleStatus_OverallFuelRange_Android,
                measurementProvider.formatDistance(converter, false));
    }

    @NonNull
    private String getTotalRangeText() {
        ValueWithDistance converter = ValueWithDistance.Companion
                .convert(range, unitProvider.getDistanceUnit());
        return AppResources.getFormattedString(R.string.VehicleStatus_Hydrogen_SeeAllListTotal_Range,
                measurementProvider.formatDistance(converter, false));
    }

    private boolean hasOverallRange() {
        // True only for a present overall-range attribute whose status is VALID.
        return vehicle.getHydrogenElectricOverallRange() != null &&
                VehicleAttribute.VehicleAttributeStatus.VALID == vehicle.getHydrogenElectricOverallRange().getStatus();
    }

    private boolean isLevelInvalid() {
        return levelStatus == INVALID;
    }

    private boolean isHybridOverallActive() {
        // All three conditions must hold: hydrogen-electric hybrid, ACTIVATED, and a valid overall
        // range.
        return vehicle.isHydrogenElectricHybridVehicle() && phenotype.equals(Phenotype.ACTIVATED) && hasOverallRange();
    }

    @Override
    public String getFooterText() {
        if (!getCachedText().equals("")) {
            return getCachedText();
        }

        // Order matters. A missing range gives an empty footer, INVALID gives the summary, and
        // only the remaining statuses reach the overall or tank range text.
        if (rangeStatus == null || rangeStatus == NOT_AVAILABLE) {
            return "";
        } else if (rangeStatus == INVALID) {
            return getRangeSummary();
        }

        return isHybridOverallActive() ? getOverallRangeText() : getTotalRangeText();
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return presenter;
    }

    @Override
    public StatusItem.Status getStatus() {
        // Warning outranks the invalid-level case, which would otherwise give DISABLED.
        if (warningActive) {
            return WARNING;
        }

        return isLevelInvalid() ? DISABLED : NORMAL;
    }

    @Override
    public String getStatusText() {
        if (!getCachedText().equals("")) {
            return getCachedText();
        }

        // Unlike getRangeValue, this converts the zero placeholder into the user's unit before
        // formatting.
        if (rangeStatus == INVALID) {
            return measurementProvider.formatDistance(ValueWithDistance.Companion.convert(emptyRange, unitProvider.getDistanceUnit()), false);
        }

        if (rangeStatus == null || rangeStatus == NOT_AVAILABLE) {
            return "";
        }

        // For a present, non-INVALID range the overall-range caption is used as the status text.
        return AppResources.getString(getNoDataResId());
    }

    @Override
    public String getLabel() {
        // A missing range shows the hydrogen title regardless of phenotype. This check also keeps
        // null out of the switch below, where switching on a null enum would throw.
        if (rangeStatus == null || rangeStatus == NOT_AVAILABLE) {
            return AppResources.getString(R.string.Dashboard_Hydrogen_Title);
        }

        if (phenotype == Phenotype.ACTIVATED) {
            switch (rangeStatus) {
                case INVALID:
                    return AppResources.getString(R.string.VehicleStatus_Range);
                case VALID:
                    // Formats the value from getRangeValue, so hybrids with an active overall
                    // range show the combined figure.
                    return measurementProvider.formatDistance(getRangeValue(), false);
                default:
                    return AppResources.getString(getShortTitleResId());
            }
        }
        return AppResources.getString(getShortTitleResId());
    }

    @Override
    int getShortTitleResId() {
        return R.string.Dashboard_Hydrogen_Title;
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
        // The level percentage appears in the title only for a valid level under ACTIVATED.
        // Otherwise the plain hydrogen title is used.
        if (levelStatus == VALID && phenotype == Phenotype.ACTIVATED) {
            return AppResources.getFormattedString(R.string.VehicleStatus_Hydrogen_SeeAllList_Level_Android, levelPercent);
        } else {
            return AppResources.getString(R.string.Dashboard_Hydrogen_Title);
        }
    }

    @NonNull
    private String getRangeSummary() {
        ValueWithDistance converter = ValueWithDistance.Companion
                .convert(emptyRange, unitProvider.getDistanceUnit());
        String noData = measurementProvider.formatDistance(converter, false);
        return warningActive ? AppResources.getString(R.string.VehicleStatus_FuelRange_RangeLow) :
                AppResources.getFormattedString(R.string.VehicleStatus_Hydrogen_SeeAllListTotal_Range, noData);
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_fuel_no_data;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_fuel_no_data_warning;
    }

    public ValueWithDistance getRangeValue() {
        if (rangeStatus != VALID) {
            return emptyRange;
        }

        // A VALID range is converted into the user's unit. The combined overall range is used when
        // isHybridOverallActive holds, otherwise the tank range.
        return ValueWithDistance.Companion.convert(
                isHybridOverallActive() ? vehicle.getHydrogenElectricOverallRange() : range,
                unitProvider.getDistanceUnit()
        );
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // The lambda runs only on click, so the VIN is read then. The listener choice depends on
        // the phenotype, the status, and whether the attribute status is anything but INVALID.
        ClickHandlerFactory factory = new ClickHandlerFactory(activity, true, () ->
                FuelBatteryActivity.Companion.start(activity, this.vehicle.getVin(), 2));
        return factory.getListenerFor(phenotype, getStatus(), getAttributeStatus() != INVALID);
    }

    class HydrogenStatusItemPresenter extends StatusItemPresenter {

        HydrogenStatusItemPresenter(StatusItem item) {
            super(item);
        }

        @Override
        public int getTitleColor() {
            // Red exactly when getStatus returns WARNING, so the title color follows that state.
            if (warningActive) {
                return AppResources.getColor(R.color.mainRed);
            }

            return getDefaultColor();
        }
    }
}
