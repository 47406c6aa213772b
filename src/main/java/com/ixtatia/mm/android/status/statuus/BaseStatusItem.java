/*
 * Shared base for status items driven by a warning flag and a list of availability values. The
 * constructor turns the nullable flag into a stored Status, and getAvailability condenses the list
 * into one value on each call. getStatus, the drawable choice and getSubHeader(String) all consult
 * that condensed value. As a result, a not-signed service overrides the stored status to DISABLED
 * and the label to the not-signed text.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability;
import com.ixtatia.mm.android.model.CompositeVehicle;

import java.util.List;

import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability.INVALID;
import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability.SERVICE_NOT_SIGNED;
import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability.VALID;
import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.condense;
import static com.ixtatia.mm.android.util.AppResources.getString;

public abstract class BaseStatusItem implements StatusItem {

    protected final CompositeVehicle vehicle;
    private Status status;

    protected List<Availability> availabilities;

    @Deprecated
    BaseStatusItem(CompositeVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public BaseStatusItem(CompositeVehicle vehicle, Boolean isWarning,
                          List<Availability> availabilities) {
        this.vehicle = vehicle;
        // The flag has three states: null means no reading and gives UNKNOWN, true gives WARNING,
        // and false gives NORMAL.
        if (isWarning == null) {
            setStatus(Status.UNKNOWN);
        } else {
            setStatus(isWarning ? Status.WARNING : Status.NORMAL);
        }
        // The list reference is stored as given, not copied.
        this.availabilities = availabilities;
    }

    @Override
    public boolean isAvailabilityValid() {
        return getAvailability() == VALID;
    }

    @Override
    public Status getStatus() {
        // Not signed takes precedence over the stored status, which still applies whenever the
        // service is signed.
        return getAvailability() == SERVICE_NOT_SIGNED
                ? Status.DISABLED
                : status;

    }

    protected void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int getDashboardDrawableId() {
        return getStatus().isWarning()
                ? getWarningDrawableId()
                : getNormalDrawableId();
    }

    @Override
    public int getStatusListDrawableId() {
        return getStatus().isWarning()
                ? getWhiteWarningDrawableId()
                : getNormalDrawableId();
    }

    /**
     * The status-list warning icon defaults to the normal icon; subclasses override this to supply
     * a distinct one.
     */
    protected int getWhiteWarningDrawableId() {
        return getNormalDrawableId();
    }

    protected abstract int getNormalDrawableId();

    protected abstract int getWarningDrawableId();


    public String getSubHeader(String normalSubHeader) {
        String subHeader = normalSubHeader;

        // The order of checks matters because not signed wins over invalid or unknown. For
        // example, a not-signed item with an UNKNOWN status still shows the not-signed text.
        if (getAvailability() == SERVICE_NOT_SIGNED) {
            subHeader = getString(R.string.VehicleStatus_AvailabilityNotSigned);
        } else if (getAvailability() == INVALID || getStatus() == Status.UNKNOWN) {
            subHeader = getString(R.string.Global_NoData);
        }

        return subHeader;
    }

    @Override
    public Availability getAvailability() {
        // Recomputed from the list on every call; the rule for combining several values lies in
        // condense.
        return condense(availabilities.toArray(new Availability[0]));
    }

    @Override
    public View.OnClickListener getClickListener(Activity activity) {
        return new ClickHandlerFactory(activity, vehicle.getVin(), false, null)
                .make(getStatus(), getAvailability() != INVALID);
    }

    @Override
    public boolean hasLeafActivity() {
        return false;
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return new StatusItemPresenter(this);
    }
}
