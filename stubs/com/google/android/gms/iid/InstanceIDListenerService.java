/*
 * Stand-in for Google Play services' InstanceIDListenerService (com.google.android.gms.iid), not
 * the library: a plain Service whose onTokenRefresh subclasses override. The stand-in push service
 * never refreshes tokens on its own, so nothing calls it here.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /** Called when the tokens of this app must be fetched again. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
