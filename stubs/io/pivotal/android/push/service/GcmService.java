/*
 * Stand-in for the push SDK's GcmService (io.pivotal.android.push.service), which no registry
 * serves. No push service delivers messages: a push reaches the app when this service is started
 * with the push payload as the intent's extras, which are handed to onReceiveMessage.
 */
package io.pivotal.android.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class GcmService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onReceiveMessage(intent.getExtras());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /**
     * Called with the payload of each received push.
     */
    public void onReceiveMessage(Bundle payload) {
    }
}
