/*
 * Stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase.iid), beside the
 * FirebaseInstanceId stand-in: the service told when the push token changes. The stand-in's token
 * doesn't change within a run, so onTokenRefresh is never called.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
