/*
 * Connects the parking kit's off-street details view to the app. It opens the app's legal and
 * profile screens when asked and forwards send-to-car requests to the injected ParkingSend2Car
 * with the flag set to true. Each constructor injects after the superclass constructor returns, so
 * send2Car is null until then.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener;
import com.ixtatia.mbparkingkit.listeners.ISendToCarListener;
import com.ixtatia.mbparkingkit.offstreet.listeners.IOffstreetCheckBookingPermissionListener;
import com.ixtatia.mbparkingkit.offstreet.ui.OffstreetDetailsView;
import com.ixtatia.mbparkingkit.util.SendToCar;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ParkingOffstreetDetailsView extends OffstreetDetailsView implements ISendToCarListener, IOffstreetCheckBookingPermissionListener, ILegalProfileActivityListener {

    @Inject ParkingSend2Car send2Car;

    public ParkingOffstreetDetailsView(@NotNull Context context) {
        super(context);

        injectDependencies();
    }

    public ParkingOffstreetDetailsView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);

        injectDependencies();
    }

    public ParkingOffstreetDetailsView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        injectDependencies();
    }

    private void injectDependencies() {
        OscarApplication.getInstance().getViewComponent().inject(this);
    }

    @Override
    public void launchLegalActivity() {
        // The hosting context must be a BaseOscarActivity; any other context, such as a wrapper,
        // makes the cast throw ClassCastException.
        LegalActivity.start((BaseOscarActivity) getContext());
    }

    @Override
    public void launchProfileActivity() {
        // The profile screen accepts any context, so this call needs no cast.
        ProfileActivity.start(getContext());
    }

    @Override
    public void onSendToCar(SendToCar sendToCar) {
        // The on-street details view makes the same call with false.
        send2Car.sendToCar(sendToCar, true);
    }
}
