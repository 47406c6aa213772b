/*
 * Alert dialog telling the user that a vehicle service is not enabled. It has a cancel button and
 * an action button; the action button sends an ACTION_VIEW intent for a web page, with the
 * vehicle's vin passed as a query parameter.
 */
package com.ixtatia.mm.android.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class FeatureNotEnabledDialog extends AlertDialog {

    public FeatureNotEnabledDialog(final Context context, final String vin) {
        super(context);
        setTitle(AppResources.getString(R.string.VehicleStatus_Service_Alert_Title));
        setMessage(AppResources.getString(R.string.VehicleStatus_Service_Alert_Message));
        // A null listener keeps the default behaviour, so clicking only dismisses the dialog.
        setButton(BUTTON_NEGATIVE, AppResources.getString(R.string.Generic_CancelButton_Android),
                (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, AppResources.getString(R.string.VehicleStatus_Service_Alert_Action),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(
                                "https://services.example/go/telematicservices?fin=" + vin));
                        // Starts the view activity with the context passed to the constructor,
                        // which the listener captures.
                        context.startActivity(intent);
                    }
                });
    }
}
