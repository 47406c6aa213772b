/*
 * Presenter for tire pressure items whose isInvalidData check always reports false.
 */
package com.ixtatia.mm.android.status.statusitems;

public class TirePressureStatusItemPresenter extends StatusItemPresenter {
    public TirePressureStatusItemPresenter(TirePressureStatus model) {
        super(model);

    }

    @Override
    protected boolean isInvalidData() {
        return false;
    }
}
