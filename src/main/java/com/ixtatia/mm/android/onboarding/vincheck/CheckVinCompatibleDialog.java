/*
 * Shows the alert for a compatible vehicle and offers account creation, whose button opens the
 * registration page through AuthenticationActivity. Building the dialog already records the
 * successful check in AppPreferences.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.login.AuthenticationActivity;
import com.ixtatia.mm.android.settings.AppPreferences;

public class CheckVinCompatibleDialog extends AlertDialog {

    public CheckVinCompatibleDialog(final Context context, AppPreferences appPreferences) {
        super(context);
        // The flag is set in the constructor, so it is stored even if the dialog is never shown or
        // the user never taps the button.
        appPreferences.setHasSuccessfullyCheckedVinCompatibility(true);

        setTitle(R.string.CheckCompatibility_Alert_CompatibleTitle);
        setMessage(context.getText(R.string.CheckCompatibility_Alert_CreateAccountMessage));

        setButton(BUTTON_POSITIVE, context.getText(R.string.CheckCompatibility_Alert_CreateAccountAction), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AuthenticationActivity.launch(context, "https://login.secure.vendor.example/profile/register?app-id=YOUR_APP_ID");
            }
        });
    }
}
