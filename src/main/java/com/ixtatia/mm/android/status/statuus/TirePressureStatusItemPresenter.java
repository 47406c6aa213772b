/*
 * Presenter for the tire pressure tile; it answers false when asked whether to dim by
 * availability.
 */
package com.ixtatia.mm.android.status.statuus;

public class TirePressureStatusItemPresenter extends StatusItemPresenter {

    public TirePressureStatusItemPresenter(TirePressureStatus statusItem) {
        super(statusItem);
    }

    @Override
    protected boolean shouldDimBasedOnAvailability() {
        return false;
    }
}
