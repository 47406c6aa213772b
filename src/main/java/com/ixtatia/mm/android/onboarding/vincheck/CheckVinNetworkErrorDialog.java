/*
 * Shows the app's generic error alert, with its strings taken from AppResources rather than from
 * the passed context.
 */
package com.ixtatia.mm.android.onboarding.vincheck;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class CheckVinNetworkErrorDialog extends AlertDialog {

    public CheckVinNetworkErrorDialog(Context context) {
        super(context);
        setTitle(AppResources.getString(R.string.Alert_Generic_Title));
        setMessage(AppResources.getString(R.string.Alert_Generic_Message));
        // With a null listener, the OK button only dismisses the alert.
        setButton(BUTTON_NEUTRAL, AppResources.getString(R.string.Okay), (DialogInterface.OnClickListener)null);
    }
}
