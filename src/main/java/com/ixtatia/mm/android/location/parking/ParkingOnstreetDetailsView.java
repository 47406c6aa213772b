/*
 * Connects the parking kit's on-street details view to the app. It opens the app's legal and
 * profile screens when asked and forwards send-to-car requests to the injected ParkingSend2Car
 * with the flag set to false. Each constructor injects after the superclass constructor returns.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtatia.mbparkingkit.listeners.ILegalProfileActivityListener;
import com.ixtatia.mbparkingkit.listeners.ISendToCarListener;
import com.ixtatia.mbparkingkit.onstreet.ui.OnstreetDetailsView;
import com.ixtatia.mbparkingkit.util.SendToCar;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.legal.LegalActivity;
import com.ixtatia.mm.android.profile.ProfileActivity;
import com.ixtatia.mm.android.util.activity.BaseOscarActivity;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ParkingOnstreetDetailsView extends OnstreetDetailsView implements ISendToCarListener, ILegalProfileActivityListener {

    @Inject ParkingSend2Car send2Car;

    public ParkingOnstreetDetailsView(@NotNull Context context) {
        super(context);

        injectDependencies();
    }

    public ParkingOnstreetDetailsView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);

        injectDependencies();
    }

    public ParkingOnstreetDetailsView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        injectDependencies();
    }

    private void injectDependencies() {
        OscarApplication.getInstance().getViewComponent().inject(this);
    }

    @Override
    public void launchLegalActivity() {
        // The hosting context must be a BaseOscarActivity, or else the cast throws
        // ClassCastException.
        LegalActivity.start((BaseOscarActivity) getContext());
    }

    @Override
    public void launchProfileActivity() {
        ProfileActivity.start(getContext());
    }

    @Override
    public void onSendToCar(SendToCar sendToCar) {
        // The off-street details view makes the same call with true.
        send2Car.sendToCar(sendToCar, false);
    }
}
