/*
 * Shows a single-button alert telling the user the entered vehicle number was rejected as invalid
 * input.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixtatia.mm.android.R;

public class CheckVinInvalidDialog extends AlertDialog {

    public CheckVinInvalidDialog(final Context context) {
        super(context);

        setTitle(R.string.CheckCompatibility_Alert_InvalidInputTitle);
        setMessage(context.getText(R.string.CheckCompatibility_Alert_InvalidInputMessage));

        // The listener does nothing, and AlertDialog dismisses itself after a button tap, so this
        // button only closes the alert.
        setButton(BUTTON_POSITIVE, context.getText(R.string.CheckCompatibility_Alert_InvalidInputAction), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }
}
