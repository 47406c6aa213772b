/*
 * Builds the next-service tile from the vehicle's remaining service interval in days and in
 * distance. The constructor registers both attributes with the base item and precomputes one
 * NextServiceText, a text paired with an attribute status. That text is the overdue string when
 * either interval is at or below zero. Otherwise it is a due date from the day count, falling back
 * to a formatted distance when days are missing or invalid. getAttributeStatus and
 * getItemStatusText read this snapshot, while getStatus and isOverdue read the vehicle again on
 * each call. Clicking opens the service dashboard web view only when the dashboard enablement is
 * ACTIVATED.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithDistance;
import com.ixtatia.mm.android.common.data.vehicle.VehicleAttribute;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.sso.SSOWebViewActivity;
import com.ixtatia.mm.android.sso.helper.SSOWebViewConfiguration;
import com.ixtatia.mm.android.status.units.MeasurementProvider;
import com.ixtatia.mm.android.status.units.UnitProvider;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.DateFormatUtils;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

import org.joda.time.DateTime;

public class NextServiceStatus extends CollapsibleStatusItem {
    private final String serviceUrl;
    private final Enablement enablement;
    /**
     * Computed once, so a due date is counted from the moment the item was constructed.
     */
    private final NextServiceText serviceText;

    public NextServiceStatus(
            CompositeVehicle vehicle,
            UnitProvider unitProvider,
            Phenotype phenotype,
            String serviceUrl,
            Enablement serviceDashboard,
            MeasurementProvider measurementProvider) {
        super(vehicle, phenotype);
        super.setValueWithStatuses(false,
                vehicle.getServiceIntervalDays(),
                vehicle.getServiceIntervalDistance());
        this.serviceUrl = serviceUrl;
        this.enablement = serviceDashboard;

        ValueWithDistance distance = vehicle.getServiceIntervalDistance();
        // Overdue wins over any usable day count; for example, 30 days left with a distance of -5
        // still gives the overdue text with VALID status.
        this.serviceText = isOverdue() ? new NextServiceText(AppResources.getString(R.string.Dashboard_ServiceOverdue), VehicleAttribute.VehicleAttributeStatus.VALID)
                : createDaysText(vehicle.getServiceIntervalDays(), distance, unitProvider, measurementProvider);
    }

    private Boolean isDistanceOverdue() {
        // A null or invalid distance never counts as overdue; a valid value of 0 or less does.
        return vehicle.getServiceIntervalDistance() != null && vehicle.getServiceIntervalDistance().isValid()
                && vehicle.getServiceIntervalDistance().getValue() <= 0;
    }

    private static NextServiceText createDistanceText(ValueWithDistance distance, UnitProvider unitProvider, MeasurementProvider measurementProvider) {
        if (distance == null) {
            return new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAttribute.VehicleAttributeStatus.INVALID);
        } else if (!distance.isValid()) {
            return new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAttribute.VehicleAttributeStatus.INVALID);
        } else if (distance.getValue() > 0) {
            // The distance is converted to the user's distance unit before formatting, and a
            // conversion that yields null is reported as no data with INVALID status.
            ValueWithDistance result = ValueWithDistance.Companion.convertTo(distance, unitProvider.getDistanceUnit());
            if (result == null) {
                return new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAttribute.VehicleAttributeStatus.INVALID);
            }
            return new NextServiceText(measurementProvider.formatDistance(result, false), result.getStatus());
        } else {
            return new NextServiceText(AppResources.getString(R.string.Dashboard_ServiceOverdue), VehicleAttribute.VehicleAttributeStatus.VALID);
        }
    }

    /**
     * Days are preferred; distance is used only when the day attribute is null or not
     * valid-and-non-null.
     */
    private static NextServiceText createDaysText(VehicleAttribute<Integer> vehicleServiceIntervalDays, ValueWithDistance distance, UnitProvider unitProvider, MeasurementProvider measurementProvider) {
        if (vehicleServiceIntervalDays == null) {
            return createDistanceText(distance, unitProvider, measurementProvider);
        } else if (!vehicleServiceIntervalDays.isValidAndNotNull()) {
            return createDistanceText(distance, unitProvider, measurementProvider);
        } else if (vehicleServiceIntervalDays.getValue() > 0) {
            // For example, 14 remaining days gives the date 14 days after now, formatted by
            // DateFormatUtils.
            DateTime endDate = new DateTime().plusDays(vehicleServiceIntervalDays.getValue());
            return new NextServiceText(DateFormatUtils.formatDate(endDate), VehicleAttribute.VehicleAttributeStatus.VALID);
        } else {
            return new NextServiceText(AppResources.getString(R.string.Dashboard_ServiceOverdue), VehicleAttribute.VehicleAttributeStatus.VALID);
        }
    }

    private Boolean isDaysOverdue() {
        // The default of 1 is above zero, so whenever the default is used, the day interval does
        // not count as overdue.
        return vehicle.getServiceIntervalDays() != null && vehicle.getServiceIntervalDays().getValidOrDefault(1) <= 0;
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        View.OnClickListener clickListener;
        // Any enablement other than ACTIVATED returns a null listener.
        if (enablement == Enablement.ACTIVATED) {
            clickListener = v ->
                    SSOWebViewActivity.launchForResult(activity, new SSOWebViewConfiguration(serviceUrl, R.string.Dashboard_Vehicle_Service_Dashboard, 1));
        } else {
            clickListener = null;
        }
        return clickListener;
    }

    @Override
    public VehicleAttribute.VehicleAttributeStatus getAttributeStatus() {
        // INVALID only when neither days nor distance produced usable text and the interval was
        // not overdue.
        return this.serviceText.status;
    }

    @Override
    public Status getStatus() {
        if (isOverdue()) {
            return Status.WARNING;
        }
        return Status.NORMAL;
    }

    @Override
    public boolean isRefreshing() {
        return this.enablement == Enablement.ACTIVATED;
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    String getItemStatusText() {
        // A non-empty cached text from the base class takes precedence over the
        // constructor-computed text; getCachedText must not return null here, because equals is
        // called on it.
        if (!getCachedText().equals("")) {
            return getCachedText();
        }
        return serviceText.text;
    }

    @Override
    int getShortTitleResId() {
        return R.string.Dashboard_NextService;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_stats_service;
    }

    @Override
    int getActiveIconRes() {
        return R.drawable.icon_stats_service_warning;
    }

    public boolean isOverdue() {
        return this.isDaysOverdue() || this.isDistanceOverdue();
    }

    /**
     * Immutable pair of display text and the attribute status reported for it.
     */
    private static class NextServiceText {
        public final String text;
        public final VehicleAttribute.VehicleAttributeStatus status;

        NextServiceText(String text, VehicleAttribute.VehicleAttributeStatus status) {
            this.text = text;
            this.status = status;
        }
    }
}
