/*
 * Alert dialog with a generic error title, a generic message and a Cancel button whose null
 * listener only dismisses it; setRetryListener adds a Retry button that runs the caller's
 * listener.
 */
package com.ixtatia.mm.android.settings;

import android.app.AlertDialog;
import android.content.Context;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;

public class ClearDataFailedDialog extends AlertDialog {
    public ClearDataFailedDialog(Context context) {
        super(context);

        setTitle(AppResources.getString(R.string.Location_GenericErrorTitle));
        setMessage(AppResources.getString(R.string.Alert_Generic_Message));
        setButton(BUTTON_NEGATIVE, AppResources.getString(R.string.Cancel), (OnClickListener) null);
    }

    public void setRetryListener(OnClickListener listener) {
        setButton(AlertDialog.BUTTON_POSITIVE, AppResources.getString(R.string.ConnectionError_Retry), listener);
    }
}
