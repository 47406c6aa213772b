/*
 * Chooses what tapping a status tile does, based on its phenotype, its status and whether its data
 * is valid. getListenerFor returns no listener for valid data whose status is in process, and
 * otherwise defers to buildListener. buildListener returns a lambda that does one of three things:
 * shows a phenotype dialog, runs the caller's activated action, or shows a warning dialog. A null
 * result means the tile gets no click handler.
 */
package com.ixtatia.mm.android.status.statusitems;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.WarningMessageDialog;
import com.ixtatia.mm.android.util.ServiceDialogFactory;

public class ClickHandlerFactory {
    private final Activity activity;
    private final boolean warningsEnabled;
    private final Runnable activatedAction;

    private ServiceDialogFactory serviceDialogFactory;

    public ClickHandlerFactory(final Activity activity, final boolean warningsEnabled, final Runnable activatedAction) {
        this.activity = activity;
        this.warningsEnabled = warningsEnabled;
        this.activatedAction = activatedAction;

        this.serviceDialogFactory = new ServiceDialogFactory();
    }

    @Nullable
    public View.OnClickListener getListenerFor(final Phenotype phenotype, final StatusItem.Status status, final boolean valid) {
        // A valid item that is still in process gets no listener, so it cannot be tapped
        // mid-operation.
        if (valid && status.isInProcess()) {
            return null;
        }

        return buildListener(phenotype, status, valid);
    }

    @Nullable
    public View.OnClickListener buildListener(final Phenotype phenotype, final StatusItem.Status status, final boolean valid) {
        if (valid) {
            if (phenotype != Phenotype.ACTIVATED) {
                return v -> serviceDialogFactory.showPhenotypeDialog(phenotype, activity);
            } else if (activatedAction != null) {
                return v -> activatedAction.run();
            }
        } else {
            // With invalid data, only a WARNING status on a factory built with warnings enabled
            // produces a listener.
            if (warningsEnabled && status == StatusItem.Status.WARNING) {
                return v -> new WarningMessageDialog(activity).show();
            }
        }

        return null;
    }

}
