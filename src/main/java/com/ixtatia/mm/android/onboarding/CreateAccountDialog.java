/*
 * Builds a two-button alert whose positive button opens the registration page in
 * AuthenticationActivity and whose negative button only dismisses it.
 */
package com.ixtatia.mm.android.onboarding;

import android.app.AlertDialog;
import android.content.Context;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.login.AuthenticationActivity;

/**
 * Offered when the VIN check is skipped: creating an account opens the registration page.
 */
public class CreateAccountDialog extends AlertDialog {

    public CreateAccountDialog(final Context context) {
        super(context);
        setTitle(R.string.CreateAccount_Alert_Title);
        setMessage(context.getText(R.string.CheckCompatibility_Alert_CreateAccountMessage));
        // The listener keeps the constructor's context, which AuthenticationActivity.launch uses
        // when the button is pressed.
        setButton(BUTTON_POSITIVE, context.getText(R.string.CheckCompatibility_Alert_CreateAccountAction),
                (dialog, which) -> AuthenticationActivity.launch(context, "https://login.secure.vendor.example/profile/register?app-id=YOUR_APP_ID"));
        setButton(BUTTON_NEGATIVE, context.getText(R.string.Cancel), (dialog, which) -> dialog.dismiss());
    }
}
