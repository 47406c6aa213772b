package com.ixtatia.mm.android.companion;

import com.ixtatia.companion.bluetooth.LatLng;
import com.ixtatia.companion.bluetooth.framework.BluetoothSession;
import com.ixtatia.companion.bluetooth.framework.GpxWpt;
import com.ixtatia.companion.bluetooth.framework.MbConnectionManager;
import com.ixtatia.companion.bluetooth.models.Poi;
import com.ixtatia.mm.android.companion.util.CompanionImageUtils;
import com.ixtatia.mm.android.companion.util.CompanionPoiUtils;
import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.location.SendToCarRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.util.OscarToast;

import javax.inject.Inject;

import rx.Observable;

/**
 * Sends a destination to the car: straight to the head unit while one is connected over
 * Bluetooth, otherwise through the vehicle backend (SendToCarRepository).
 */
public class Send2CarRouter {

    private final AppPreferences appPreferences;
    private final Companion companion;
    private final OscarToast toast;
    private final SendToCarRepository sendToCarRepository;

    @Inject
    public Send2CarRouter(AppPreferences appPreferences, Companion companion, OscarToast toast,
                          SendToCarRepository sendToCarRepository) {
        this.appPreferences = appPreferences;
        this.companion = companion;
        this.toast = toast;
        this.sendToCarRepository = sendToCarRepository;
    }

    /**
     * Emits once the destination is handed on: the VIN when it went to the head unit, the backend's
     * response otherwise; errors come through onError.
     */
    @SuppressWarnings("unchecked")
    public Observable<Object> sendToCar(final String vin, final SendToCarLocation location) {
        if (companion.isHuConnected()) {
            return Observable.fromCallable(() -> {
                GpxWpt waypoint = CompanionPoiUtils.toGpxWpt(location);
                LatLng position = new LatLng(Double.parseDouble(waypoint.getLatitude()),
                        Double.parseDouble(waypoint.getLongitude()));
                MbConnectionManager.getInstance().sendPoi(
                        new Poi(position, waypoint, null, 85, CompanionImageUtils.COMPRESS_FORMAT),
                        BluetoothSession.getInstance().getCachedVehicle());
                return (Object) vin;
            });
        }
        return sendToCarRepository.sendToCar(vin, location);
    }

    /**
     * The same as {@link #sendToCar}.
     */
    public Observable<Object> send(final String vin, final SendToCarLocation location) {
        return sendToCar(vin, location);
    }
}
