package com.ixtatia.mm.android.location.evcharging.presenter;

/**
 * A view of one EV charging item; updateView re-reads everything from its presenter.
 */
public interface EVChargingView {
    void updateView();
}
