/*
 * Turns one check outcome into feedback on VinCheckActivity. evaluateFeedbackAndShowDialog
 * recolors the vin field and the status icon, then builds and shows the matching dialog. A null
 * response and every non-compatible code share the error colors, and only the dialog tells them
 * apart.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.settings.AppPreferences;

import org.jetbrains.annotations.NotNull;

class VinCheckFeedbackEvaluator {

    private VinCheckActivity vinCheckActivity;
    private AppPreferences appPreferences;
    private final VinCheckResponse response;
    /**
     * The number as it was sent; the incompatible dialog uses it rather than the field's current
     * text.
     */
    private final String enteredVin;

    public VinCheckFeedbackEvaluator(VinCheckActivity vinCheckActivity, VinCheckResponse response, String enteredVin, AppPreferences appPreferences) {
        this.vinCheckActivity = vinCheckActivity;
        this.response = response;
        this.enteredVin = enteredVin;
        this.appPreferences = appPreferences;
    }

    public void evaluateFeedbackAndShowDialog() {
        // All four steps read the same response and touch the activity's package-private views, so
        // this has to run on the main thread.
        vinCheckActivity.vin.setBackground(getBackGroundColorForStatus());
        vinCheckActivity.vinStatus.setImageDrawable(getVinStatusImageDrawable());
        vinCheckActivity.vin.setTextColor(getTextColor());
        createDialogInstance().show();
    }

    // a missing response means the request itself failed
    @NotNull
    private AlertDialog createDialogInstance() {
        // Null is tested first so the later calls never run on a null response. For example, code
        // 0 with ADAPTER_VEHICLE is not compatible and not 7, so it gets the incompatible dialog.
        return (response == null) ? new CheckVinNetworkErrorDialog(vinCheckActivity) :
                (response.isCompatible()) ? new CheckVinCompatibleDialog(vinCheckActivity, appPreferences) :
                        (response.isInvalid()) ? new CheckVinInvalidDialog(vinCheckActivity) :
                                new CheckVinIncompatibleDialog(vinCheckActivity, enteredVin);
    }

    private int getTextColor() {
        return vinCheckActivity.getResources().getColor(R.color.white);
    }

    private Drawable getVinStatusImageDrawable() {
        return (response != null && response.isCompatible()) ? vinCheckActivity.getResources().getDrawable(R.drawable.icon_vin_correct) :
                vinCheckActivity.getResources().getDrawable(R.drawable.icon_vin_error);
    }

    /**
     * Mint is used only for a compatible result; null, invalid and incompatible results all get
     * cherry.
     */
    private Drawable getBackGroundColorForStatus() {
        return (response != null && response.isCompatible()) ? vinCheckActivity.getResources().getDrawable(R.drawable.text_field_rounded_mint) :
                vinCheckActivity.getResources().getDrawable(R.drawable.text_field_rounded_cherry);
    }


}
