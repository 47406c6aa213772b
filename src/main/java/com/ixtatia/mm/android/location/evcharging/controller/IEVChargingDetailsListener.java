/*
 * Callback a caller uses to make an EV charging details view show a service enablement dialog or
 * redisplay its data.
 */
package com.ixtatia.mm.android.location.evcharging.controller;

import com.ixtatia.mm.android.repositories.bff.model.Enablement;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

public interface IEVChargingDetailsListener {
    void showServiceDialog(ServiceDialogFactory serviceDialogFactory, Enablement message);

    void onDataUpdated();
}
