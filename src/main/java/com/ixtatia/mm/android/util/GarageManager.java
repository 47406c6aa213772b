package com.ixtatia.mm.android.util;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import rx.schedulers.Schedulers;

/**
 * Keeps the static data of the vehicle in front loaded: selecting or refreshing a vehicle requests
 * its data from the gateway, so the screens find it cached.
 */
public class GarageManager {

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    ImageService imageService;

    public GarageManager() {
        if (OscarApplication.getInstance() != null) {
            OscarApplication.getInstance().getAppComponent().inject(this);
        }
    }

    public void selectVin(String vin) {
        refresh(vin);
    }


    public void refresh(String vin) {
        if (gatewayRepository == null || !VehicleUtil.isValidVin(vin)) {
            return;
        }
        gatewayRepository.getStaticVehicleData(vin)
                .first()
                .subscribeOn(Schedulers.io())
                .subscribe(data -> Logger.debug("Static vehicle data loaded for the garage"), Logger::error);
    }
}
