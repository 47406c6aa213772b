/*
 * Provides the dashboard and status-list entry for a vehicle's auxiliary heating feature. The
 * feature state is read from the vehicle once, in the constructor, and each query then enumerates
 * it. getStatus combines it with the vehicle's service flags, getSubHeader turns it into a label,
 * and getAvailability reduces it to an Availability value. The click listener and hasLeafActivity
 * both depend on that availability, and the click handler is given a Runnable that opens
 * AuxHeatActivity for the vehicle's VIN.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.view.View.OnClickListener;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.Vehicle.ServiceType;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.status.StatusAvailability.StatusAvailabilityEnumeration;
import com.ixtatia.mm.android.vha.AuxHeatActivity;

import java.util.Map;

import static com.ixtatia.mm.android.data.mbe.json.Vehicle.ServiceType.REMOTE_AUX_HEAT;
import static com.ixtatia.mm.android.data.mbe.json.Vehicle.ServiceType.REMOTE_STATUS;
import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability.INVALID;
import static com.ixtatia.mm.android.data.mbe.json.VehicleAvailability.Availability.VALID;
import static com.ixtatia.mm.android.status.statuus.StatusItem.Status.IN_PROCESS;
import static com.ixtatia.mm.android.status.statuus.StatusItem.Status.NORMAL;
import static com.ixtatia.mm.android.status.statuus.StatusItem.Status.WARNING;
import static com.ixtatia.mm.android.util.AppResources.getString;
import static com.ixtatia.mm.android.util.Options.orSome;

public class AuxHeatStatus implements StatusItem {
    protected final CompositeVehicle vehicle;
    /**
     * This field is never reassigned after the constructor, so every query reflects the state the
     * vehicle returned at construction time.
     */
    private StatusAvailability<CompositeVehicle.FeatureState> auxHeatStatus;

    public AuxHeatStatus(final CompositeVehicle vehicle) {
        this.vehicle = vehicle;
        this.auxHeatStatus = vehicle.auxHeatStatus();
    }

    @Override
    public Status getStatus() {
        final Map<ServiceType, Boolean> services = vehicle.services();
        // services.get yields null for a service missing from the map, and orSome is given false
        // for that case.
        final boolean enabled = orSome(services.get(REMOTE_AUX_HEAT), false);
        final boolean remoteStatus = orSome(services.get(REMOTE_STATUS), false);
        // The item is read-only when the heat service is off but remote status is on. For example,
        // REMOTE_AUX_HEAT false with REMOTE_STATUS true gives READ_ONLY, while both false gives
        // DISABLED.
        final boolean readOnly = !enabled && remoteStatus;

        return enabled
                ? auxHeatStatus.enumerate(new DefaultFeatureStateToStatusEnumeration() {
            @Override
            public Status valid(CompositeVehicle.FeatureState value) {
                final Status status;
                switch (value) {
                    // A running heater shows as a warning, a stopped one as normal, and both
                    // transitions as in progress.
                    case ACTIVATED:
                        status = WARNING;
                        break;
                    case DEACTIVATED:
                        status = NORMAL;
                        break;
                    case ACTIVATING:
                    case DEACTIVATING:
                        status = IN_PROCESS;
                        break;
                    default:
                        // A FeatureState value not listed above throws instead of yielding a
                        // status.
                        throw new IllegalArgumentException();
                }
                return status;
            }
        })
                : readOnly ? Status.READ_ONLY : Status.DISABLED;
    }

    @Override
    public int getDashboardDrawableId() {
        return R.drawable.icon_dash_aux_heat;
    }

    @Override
    public int getStatusListDrawableId() {
        return getDashboardDrawableId();
    }

    @Override
    public String getTopLabel() {
        return getString(R.string.VehicleStatus_PreHeat_Short);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public String getHeader() {
        return getString(R.string.PreHeatStrategy_PreHeat);
    }

    @Override
    public String getSubHeader() {
        // Unlike getStatus, this label ignores the service flags, so a disabled feature still
        // shows the on, off, starting or stopping text of the stored state.
        return auxHeatStatus.enumerate(new StatusAvailabilityEnumeration<String, CompositeVehicle.FeatureState>() {
            @Override
            public String valid(CompositeVehicle.FeatureState value) {
                final String subHeader;
                switch (value) {
                    case ACTIVATED:
                        subHeader = getString(R.string.VehicleStatus_PreHeat_On);
                        break;
                    case DEACTIVATED:
                        subHeader = getString(R.string.VehicleStatus_PreHeat_Off);
                        break;
                    case ACTIVATING:
                        subHeader = getString(R.string.VehicleStatus_PreHeat_Starting);
                        break;
                    case DEACTIVATING:
                        subHeader = getString(R.string.VehicleStatus_PreHeat_Stopping);
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                return subHeader;
            }

            @Override
            public String invalid() {
                return getString(R.string.Global_NoData);
            }

            @Override
            public String notSigned() {
                return getString(R.string.VehicleStatus_AvailabilityNotSigned);
            }

            // The not-present state gives a null label, and getBottomLabel passes that null
            // through.
            @Override
            public String notPresent() {
                return null;
            }
        });
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public String getNumOfWarnings() {
        return null;
    }

    @Override
    public boolean isAvailabilityValid() {
        return getAvailability() == VALID;
    }

    @Override
    public final Availability getAvailability() {
        // Declared final so a subclass cannot change the availability that getClickListener and
        // hasLeafActivity rely on.
        return auxHeatStatus.enumerate(new DefaultStatusAvailabilityToVehicleAvailabilityEnumeration());
    }

    @Override
    public OnClickListener getClickListener(final Activity activity) {
        // The Runnable launches AuxHeatActivity for this vehicle's VIN when the factory's handler
        // runs it. make is given the current status and whether the availability is anything other
        // than INVALID.
        return new ClickHandlerFactory(activity, vehicle.getVin(), true,
                new Runnable() {
                    @Override
                    public void run() {
                        AuxHeatActivity.launch(activity, vehicle.getVin());
                    }
                }
        )
                .make(getStatus(), getAvailability() != Availability.INVALID);
    }

    @Override
    public boolean hasLeafActivity() {
        // Every state except INVALID, including not signed and not present, reports a leaf screen.
        return getAvailability() != INVALID;
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return new StatusItemPresenter(this);
    }
}
