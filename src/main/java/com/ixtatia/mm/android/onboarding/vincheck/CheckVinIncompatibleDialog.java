/*
 * Shows the alert for a vehicle that failed the compatibility check. Its positive action opens a
 * telematics services page for the entered vehicle number, and its negative button only closes the
 * dialog.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.login.AuthenticationActivity;

public class CheckVinIncompatibleDialog extends AlertDialog {
    public static final String FIN_QUERY_PARAM = "?fin=";

    public CheckVinIncompatibleDialog(final Context context, final String vin) {
        super(context);

        setTitle(R.string.CheckCompatibility_Alert_IncompatibleTitle);
        setMessage(context.getText(R.string.CheckCompatibility_Alert_IncompatibleMessage));

        setButton(BUTTON_POSITIVE, context.getText(R.string.CheckCompatibility_Alert_IncompatibleAction), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The vin is concatenated after FIN_QUERY_PARAM as given, so entering ABC makes
                // the URL end in ?fin=ABC.
                AuthenticationActivity.launch(context, "https://me.secure.vendor.example/go/telematicservices" + FIN_QUERY_PARAM + vin);
            }
        });

        // The empty listener still gives the alert a second button, and tapping it just dismisses
        // the dialog.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
    }
}
