/*
 * Relays each received broadcast to HiddenNFCEventActivity by starting it in a new task with the
 * same action, data and extras.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.pmw.tinylog.Logger;

public class NFCBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("Received event: " + intent.getAction());

        // Forward the requests to the activity class.
        Intent hiddenActivityStart = new Intent(context, HiddenNFCEventActivity.class);
        // The receiver's context is not an activity, and Android requires this flag to start an
        // activity from such a context.
        hiddenActivityStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hiddenActivityStart.setAction(intent.getAction());
        hiddenActivityStart.setData(intent.getData());
        hiddenActivityStart.putExtras(intent.getExtras());
        context.startActivity(hiddenActivityStart);
    }

}
