/*
 * Saves a vehicle's license plate through VehicleServiceRepository and reports the outcome to an
 * IEditCarLicensePlateListener view, telling a network failure apart from other failures.
 */
package com.ixtatia.mm.android.settings.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.NetworkFailureToastHandler;
import com.ixtatia.mm.android.vehicle.VehicleServiceRepository;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class EditCarLicensePlatePresenter extends BasePresenter<IEditCarLicensePlateListener> {

    @Inject
    VehicleServiceRepository vehicleServiceRepository;

    @Inject
    NetworkFailureToastHandler networkFailureToastHandler;

    @Inject
    GatewayRepository gatewayRepository;

    public EditCarLicensePlatePresenter(final Context context, final IEditCarLicensePlateListener listener) {
        super(context, listener);
    }

    private void showSaveError(boolean noConnection) {
        view.showSaveError(noConnection);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The result is observed on observeScheduler and the subscription is tracked, so unsubscribing
     * the presenter drops the callbacks. noConnection is true only for a RetrofitError of kind
     * NETWORK. Any other throwable, including other RetrofitError kinds, gives false.
     */
    public void updateLicensePlate(final String vin, final String licensePlate) {
        addSubscription(vehicleServiceRepository.updateLicensePlate(vin, licensePlate)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler)
                .subscribe(() -> onPlateSaved(licensePlate),
                        throwable -> showSaveError(throwable instanceof RetrofitError
                                && ((RetrofitError) throwable).getKind() == RetrofitError.Kind.NETWORK)));
    }

    /**
     * gatewayRepository.clearAll() runs before the view shows the new plate.
     */
    private void onPlateSaved(final String licensePlate){
        gatewayRepository.clearAll();
        view.showLicensePlate(licensePlate);
    }
}
