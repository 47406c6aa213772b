/*
 * Next-service entry whose text and availability are computed once in the constructor. The
 * day-based service interval is preferred, and the distance-based interval is used when the day
 * data is missing, invalid or not present. getSubHeader and getAvailability return that cached
 * result, getStatus is always NORMAL, and the superclass gets false as its warning flag. isOverdue
 * reads the day interval again on every call, and StatusItemPresenter uses it to brighten the
 * sub-header.
 */
package com.ixtatia.mm.android.status.statuus;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.model.units.UnitProvider;
import com.ixtatia.mm.android.model.units.ValueWithUnit;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.util.AppResources;

import java.math.RoundingMode;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class NextServiceStatus extends CollapsibleStatusItem {

    private final NextServiceText nextServiceText;

    /**
     * Pairs the text to display with the availability that produced it, so that the sub-header and
     * the availability always come from the same source interval.
     */
    private static class NextServiceText {
        public final String text;
        public final VehicleAvailability.Availability availability;

        public NextServiceText(String text, VehicleAvailability.Availability availability) {
            this.text = text;
            this.availability = availability;
        }
    }

    public NextServiceStatus(@NonNull CompositeVehicle vehicle, @NonNull final UnitProvider unitProvider) {
        // The superclass gets both availabilities, days then distance, even though the text comes
        // from only one of them.
        super(
            vehicle,
            false,
            Arrays.asList(
                vehicle.serviceIntervalDaysStatus().getAvailability(),
                vehicle.serviceIntervalDistanceStatus().getAvailability()
            )
        );
        final StatusAvailability<Integer> serviceIntervalDays = vehicle.serviceIntervalDaysStatus();
        final StatusAvailability<ValueWithUnit> serviceIntervalDistance = vehicle.serviceIntervalDistanceStatus();
        // Computed once, so a date-based text reflects the clock at construction time.
        nextServiceText = getNextServiceText(serviceIntervalDays, serviceIntervalDistance, unitProvider);
    }

    @Override
    protected int getNormalDrawableId() {
        return R.drawable.ic_stats_service;
    }

    @Override
    protected int getWarningDrawableId() {
        return 0;
    }

    @Override
    public String getTopLabel() {
        return getHeader();
    }

    @Nullable
    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Nullable
    @Override
    public String getHeader() {
        return AppResources.getString(R.string.Dashboard_NextService);
    }

    @Nullable
    @Override
    public String getSubHeader() {
        return nextServiceText.text;
    }

    @Nullable
    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public Status getStatus() {
        // Always NORMAL, even when the service is overdue. Overdue is shown through the sub-header
        // colour instead.
        return Status.NORMAL;
    }

    @Override
    public VehicleAvailability.Availability getAvailability() {
        return nextServiceText.availability;
    }

    private static NextServiceText getNextServiceText(StatusAvailability<Integer> serviceIntervalDays, final StatusAvailability<ValueWithUnit> serviceIntervalDistance, @NonNull final UnitProvider unitProvider) {
        // A null day status skips straight to the distance interval.
        return (serviceIntervalDays != null)?
                serviceIntervalDays.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<NextServiceText, Integer>() {
                    @Override
                    public NextServiceText valid(@NonNull Integer value) {
                        NextServiceText nextServiceText;
                        // valid service parameters were received
                        if (value > 0) {
                            final DateTime dateOfService = new DateTime().plusDays(value);
                            nextServiceText = new NextServiceText(dateOfService.toString(DateTimeFormat.mediumDate()), VehicleAvailability.Availability.VALID);
                        } else {
                            nextServiceText = new NextServiceText(AppResources.getString(R.string.Dashboard_ServiceOverdue), VehicleAvailability.Availability.VALID);
                        }
                        return nextServiceText;
                    }

                    @Override
                    public NextServiceText invalid() {
                        // Invalid and not-present day data both fall back to distance. notSigned
                        // does not fall back and reports SERVICE_NOT_SIGNED directly.
                        return getNextServiceTextFromDistance(serviceIntervalDistance, unitProvider);
                    }

                    @Override
                    public NextServiceText notSigned() {
                        return new NextServiceText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned), VehicleAvailability.Availability.SERVICE_NOT_SIGNED);
                    }

                    @Override
                    public NextServiceText notPresent() {
                        return getNextServiceTextFromDistance(serviceIntervalDistance, unitProvider);
                    }
                }) :
                getNextServiceTextFromDistance(serviceIntervalDistance, unitProvider);
    }

    private static NextServiceText getNextServiceTextFromDistance(StatusAvailability<ValueWithUnit> serviceIntervalDistance, @NonNull final UnitProvider unitProvider) {
        // A null distance status yields the No Data text with NOT_PRESENT.
        return (serviceIntervalDistance != null)?
                serviceIntervalDistance.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<NextServiceText, ValueWithUnit>() {

                    @Override
                    public NextServiceText valid(@NonNull ValueWithUnit value) {
                        NextServiceText nextServiceText;
                        // valid service parameters were received
                        if (value.value() > 0) {
                            // Converts the distance to the user's distance unit, prints it with
                            // zero decimals rounded down, and appends the unit abbreviation. For
                            // example, 1234.9 becomes "1234" followed by the abbreviation. Zero or
                            // below gives the overdue text.
                            final ValueWithUnit result = value.convertTo(unitProvider.getDistanceUnit());
                            nextServiceText = new NextServiceText(String.format("%s %s", result.formatValue(0, RoundingMode.FLOOR), AppResources.getString(result.unit().getAbbreviationStringId())), VehicleAvailability.Availability.VALID);
                        } else {
                            nextServiceText = new NextServiceText(AppResources.getString(R.string.Dashboard_ServiceOverdue), VehicleAvailability.Availability.VALID);
                        }
                        return nextServiceText;
                    }

                    @Override
                    public NextServiceText invalid() {
                        // INVALID here is the only way this item reports INVALID, and
                        // StatusItemPresenter dims the item on INVALID.
                        return new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAvailability.Availability.INVALID);
                    }

                    @Override
                    public NextServiceText notSigned() {
                        return new NextServiceText(AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned), VehicleAvailability.Availability.SERVICE_NOT_SIGNED);
                    }

                    @Override
                    public NextServiceText notPresent() {
                        return new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAvailability.Availability.NOT_PRESENT);
                    }
                }) : new NextServiceText(AppResources.getString(R.string.Global_NoData), VehicleAvailability.Availability.NOT_PRESENT);
    }

    /**
     * True only for a valid day count of zero or below. Invalid, not signed and not present all
     * give false, and an overdue distance does not count.
     */
    public boolean isOverdue() {
        boolean isOverdue = vehicle.serviceIntervalDaysStatus().enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Boolean, Integer>() {

            @Override
            public Boolean valid(@NonNull Integer value) {
                return value > 0 ? Boolean.FALSE : Boolean.TRUE;
            }

            @Override
            public Boolean invalid() {
                return Boolean.FALSE;
            }

            @Override
            public Boolean notSigned() {
                return Boolean.FALSE;
            }

            @Override
            public Boolean notPresent() {
                return Boolean.FALSE;
            }
        });
        return isOverdue;
    }
}
