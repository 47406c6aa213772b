package com.ixtatia.mm.android.productiontracker.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.repositories.bff.model.CompactVehicle;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.LinkoutUrlProvider;

import java.util.List;

import javax.inject.Inject;

/**
 * After a vehicle was added (QR code), loads the user's vehicle list again and reports the new
 * vehicle once the gateway lists it.
 */
public class AddNewOrOrderedVehiclePresenter extends BasePresenter<IAddNewOrOrderedVehicleListener> {

    @Inject
    GatewayRepository gatewayRepository;

    @Inject
    LinkoutUrlProvider linkoutUrlProvider;

    public AddNewOrOrderedVehiclePresenter(Context context, IAddNewOrOrderedVehicleListener listener) {
        super(context, listener);
    }

    @Override
    protected void inject() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The cached vehicles are dropped first, so the list comes fresh from the gateway. A list
     * without the vehicle is reported as an error.
     */
    public void loadAddedVehicle(String finOrVin) {
        listener.onStateChanged(true, false);
        gatewayRepository.clearAll();
        addSubscription(gatewayRepository.getCompactVehicles()
                .first()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe(vehicles -> {
                    listener.onStateChanged(false, true);
                    if (containsVehicle(vehicles, finOrVin)) {
                        listener.onSuccess(finOrVin);
                    } else {
                        listener.onError(new Exception("Added vehicle " + finOrVin + " is not in the vehicle list"));
                    }
                }, throwable -> {
                    listener.onStateChanged(false, true);
                    listener.onError(throwable);
                }));
    }

    private static boolean containsVehicle(List<CompactVehicle> vehicles, String finOrVin) {
        if (vehicles != null && finOrVin != null) {
            for (CompactVehicle vehicle : vehicles) {
                if (finOrVin.equalsIgnoreCase(vehicle.getFin())) {
                    return true;
                }
            }
        }
        return false;
    }
}
