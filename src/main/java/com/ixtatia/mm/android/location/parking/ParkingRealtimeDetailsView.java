/*
 * A realtime parking details view that forwards its send-to-car callback to a shared
 * ParkingSend2Car helper. Each constructor ends by asking the application component to inject that
 * helper, so the field is filled before any callback can arrive.
 */
package com.ixtatia.mm.android.location.parking;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtatia.mbparkingkit.listeners.ISendToCarListener;
import com.ixtatia.mbparkingkit.realtime.ui.RealtimeDetailsView;
import com.ixtatia.mbparkingkit.util.SendToCar;
import com.ixtatia.mm.android.OscarApplication;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ParkingRealtimeDetailsView extends RealtimeDetailsView implements ISendToCarListener {

    @Inject
    ParkingSend2Car parkingSend2Car;

    public ParkingRealtimeDetailsView(@NotNull Context context) {
        super(context);
        initInjection();
    }

    public ParkingRealtimeDetailsView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        super(context, attributeSet);
        initInjection();
    }

    public ParkingRealtimeDetailsView(@NotNull Context context, @NotNull AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initInjection();
    }

    private void initInjection() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Realtime spots are always passed on with the charging-station flag false. The helper then
     * either shows the service dialog or emits a destination.
     */
    @Override
    public void onSendToCar(SendToCar sendToCar) {
        parkingSend2Car.sendToCar(sendToCar, false);
    }
}
