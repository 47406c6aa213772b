/*
 * Builds the last-trip entry of the vehicle status list, which shows a fixed subline rather than
 * live figures. The constructor passes the liquid consumption start value to the base class and
 * builds the trip text from it, setting tripTextShown when that value is valid. When the phenotype
 * is not ACTIVATED, the footer and status text show the availability-not-signed message instead. A
 * click opens LastTripActivity.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.common.data.valuewithunit.ValueWithConsumptionCo;
import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.LastTripActivity;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.vehicle.CompositeVehicle;

public class LastTripStatus extends UncollapsibleStatusItem {
    private boolean tripTextShown;
    private LastTripText tripText;

    public LastTripStatus(CompositeVehicle vehicle, Phenotype phenotype) {
        super(vehicle, phenotype);

        this.setValueWithStatuses(
                false,
                vehicle.getLiquidConsumptionStart()
        );

        this.tripTextShown = false;
        // Runs after tripTextShown is reset, so createTripText can still flip it to true.
        this.tripText = createTripText(vehicle.getLiquidConsumptionStart());
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        // Passes true as the validity argument, so the listener choice rests only on the phenotype
        // and the status.
        return new ClickHandlerFactory(activity, false, () -> LastTripActivity.start(activity))
                .getListenerFor(phenotype, getStatus(), true);
    }

    public LastTripText createTripText(ValueWithConsumptionCo valueWithConsumptionCo) {
        // tripTextShown is set only for a consumption value that is non-null and reports isValid.
        if (valueWithConsumptionCo != null && valueWithConsumptionCo.isValid()) {
            this.tripTextShown = true;
            return new LastTripText(AppResources.getString(R.string.VehicleStatus_Trip_Subline));
        } else {
            return new LastTripText(AppResources.getString(R.string.VehicleStatus_Trip_Subline));
        }
    }

    @Override
    public String getFooterText() {
        // The footer and the status text both show the not-signed message outside ACTIVATED.
        if (phenotype != Phenotype.ACTIVATED) {
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }

        return tripText.text;
    }

    @Override
    public String getStatusText() {
        if (phenotype != Phenotype.ACTIVATED) {
            return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
        }

        // Under ACTIVATED the status text is empty, and the footer carries the subline.
        return "";
    }

    @Override
    public boolean isDataValid() {
        // Valid when a last trip exists or the phenotype is ACTIVATED; either one is enough.
        return vehicle.hasVehicleLastTrip() || phenotype == Phenotype.ACTIVATED;
    }

    @Override
    int getNoDataResId() {
        return 0;
    }

    @Override
    int getShortTitleResId() {
        return R.string.VehicleStatus_LastTrip_Title;
    }

    @Override
    int getIconRes() {
        return R.drawable.icon_dash_journey;
    }

    @Override
    int getActiveIconRes() {
        return 0;
    }

    /**
     * Immutable holder for one display string.
     */
    public static class LastTripText {
        public final String text;

        public LastTripText(String text) {
            this.text = text;
        }
    }
}
