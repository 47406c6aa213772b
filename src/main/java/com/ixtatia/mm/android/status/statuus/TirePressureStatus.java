/*
 * Builds the dashboard tile for tire pressure from the vehicle's tire warning rollup and its four
 * per-tire pressure readings. The constructor turns the rollup into the warning flag and
 * availability list for the base item, and keeps the rollup for later text lookups. The subheader,
 * which the bottom label reuses, first checks that all four readings exist. Only then does it ask
 * the rollup for warning, normal, not-signed or blank text. Tapping the tile goes through a click
 * handler factory that can launch the tire pressure screen.
 */
package com.ixtatia.mm.android.status.statuus;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.data.mbe.json.VehicleAvailability;
import com.ixtatia.mm.android.model.CompositeVehicle;
import com.ixtatia.mm.android.status.StatusAvailability;
import com.ixtatia.mm.android.status.TirePressureActivity;
import com.ixtatia.mm.android.util.AppResources;

import java.util.Arrays;

public class TirePressureStatus extends UncollapsibleStatusItem {
    /**
     * Kept so getSubHeader can enumerate the rollup again after construction; it is the same
     * object the constructor read.
     */
    private StatusAvailability<Boolean> tireWarningRollup;

    public TirePressureStatus(CompositeVehicle vehicle) {
        // The warning flag is true only when the rollup is valid and says true. The single
        // availability comes from that same rollup.
        super(vehicle, getTireStatusIsWarning(vehicle), Arrays.asList(new VehicleAvailability.Availability[]{vehicle.getTireWarningRollup().getAvailability()}));
        this.tireWarningRollup = vehicle.getTireWarningRollup();
    }

    /**
     * Any reading that is not valid (invalid, not signed or not present) counts as no warning, so
     * the result is never null.
     */
    private static Boolean getTireStatusIsWarning(CompositeVehicle vehicle) {
        return vehicle.getTireWarningRollup().enumerate(new StatusAvailability.StatusAvailabilityEnumeration<Boolean, Boolean>() {
            @Override
            public Boolean valid(@NonNull Boolean value) {
                return value;
            }

            @Override
            public Boolean invalid() {
                return false;
            }

            @Override
            public Boolean notSigned() {
                return false;
            }

            @Override
            public Boolean notPresent() {
                return false;
            }
        });
    }

    @Override
    public String getHeader() {
        return AppResources.getString(R.string.VehicleStatus_Tires);
    }

    @Override
    public String getSubHeader() {
        // One missing tire reading is enough to show the unknown text, even when the rollup itself
        // is valid.
        if (vehicle.getRearLeftTirePressure() == null
                || vehicle.getRearRightTirePressure() == null
                || vehicle.getFrontLeftTirePressure() == null
                || vehicle.getFrontRightTirePressure() == null)
            return AppResources.getString(R.string.TirePressure_Title_Substring_StatusUnknown);

        return tireWarningRollup.enumerate(new StatusAvailability.StatusAvailabilityEnumeration<String, Boolean>() {
            @Override
            public String valid(@NonNull Boolean isWarning) {
                return isWarning
                        ? AppResources.getString(R.string.TirePressure_Title_Substring_Warning)
                        : AppResources.getString(R.string.TirePressure_Title_Substring_Normal);
            }

            // An invalid rollup yields empty text, while a missing one yields null. Callers of the
            // bottom label get these same values.
            @Override
            public String invalid() {
                return "";
            }

            @Override
            public String notSigned() {
                return AppResources.getString(R.string.VehicleStatus_AvailabilityNotSigned);
            }

            @Override
            public String notPresent() {
                return null;
            }
        });
    }

    @Override
    public boolean hasLeafActivity() {
        return true;
    }

    @Override
    public String getIconText() {
        return null;
    }

    @Override
    public int getNormalDrawableId() {
        return R.drawable.icon_dash_tires;
    }

    @Override
    public int getWarningDrawableId() {
        // The icon stays the same in warning state, so only the text tells the two states apart.
        return getNormalDrawableId();
    }

    @Override
    public String getTopLabel() {
        return AppResources.getString(R.string.VehicleStatus_Tires_Short);
    }

    @Override
    public String getBottomLabel() {
        return getSubHeader();
    }

    @Override
    public StatusItemPresenter getPresenter() {
        return new TirePressureStatusItemPresenter(this);
    }

    @Override
    public View.OnClickListener getClickListener(final Activity activity) {
        return new ClickHandlerFactory(activity, vehicle.getVin(), false, new Runnable() {
            @Override
            public void run() {
                TirePressureActivity.launch(activity);
            }
        }).make(getStatus(), true);
    }
}
