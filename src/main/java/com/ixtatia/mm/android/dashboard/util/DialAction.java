/*
 * Starts the dialer with the number already entered. It shows a toast instead when there is no
 * number or no app can take the call.
 */
package com.ixtatia.mm.android.dashboard.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.OscarToast;
import com.ixtatia.mm.android.util.Strings;

/** Opens the phone app with a number ready to call; tells the user when that is not possible. */
public final class DialAction {

    private DialAction() {
    }

    public static void dial(Context context, String phoneNumber, OscarToast oscarToast) {
        if (Strings.isNullOrEmpty(phoneNumber)) {
            oscarToast.showToastResource(R.string.Dial_NoNumber);
            return;
        }
        // Encoding keeps characters such as '#' or spaces from breaking the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // Android refuses to start an activity from a non-activity context unless it runs in a new
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            oscarToast.showToastResource(R.string.Dial_NotPossible);
        }
    }
}
