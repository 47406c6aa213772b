package com.ixtatia.mm.android.location.car2go.presenter;

import android.content.Context;

import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.location.car2go.model.Car2goItem;
import com.ixtatia.mm.android.util.BasePresenter;
import com.ixtatia.mm.android.util.DeviceHelper;

import javax.inject.Inject;

/**
 * Details of one car-sharing car: reserving opens the car-sharing app at the car, installing it
 * is offered when it is missing.
 */
public class Car2goDetailPresenter extends BasePresenter<ICar2goDetailListener> {

    private static final String CAR2GO_PACKAGE = "com.car2go";
    private static final String CAR2GO_DEEPLINK = "car2go://vehicle/";

    @Inject
    DeviceHelper deviceHelper;

    private Car2goItem item;

    public Car2goDetailPresenter(Context context, ICar2goDetailListener listener) {
        super(context, listener);
    }

    @Override
    protected void injectDependencies() {
        OscarApplication.getInstance().getAppComponent().inject(this);
    }

    public void showDetails(Car2goItem item) {
        this.item = item;
        listener.showDetails(item);
        listener.showReservation(deviceHelper.isAppInstalled(CAR2GO_PACKAGE, context));
    }

    /** The link that opens the car-sharing app at the shown car. */
    public String getDeeplink() {
        return CAR2GO_DEEPLINK + (item != null && item.getId() != null ? item.getId() : "");
    }
}
