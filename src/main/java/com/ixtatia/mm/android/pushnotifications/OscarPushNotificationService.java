package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.OscarApplication;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

/**
 * Told by Firebase when this device's push token changes; the new token is registered with the
 * gateway again.
 */
public class OscarPushNotificationService extends FirebaseInstanceIdService {

    @Inject
    OscarPushHandler pushHandler;

    @Inject
    PushRegistration pushRegistration;

    @Override
    public void onCreate() {
        super.onCreate();
        ((OscarApplication) getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        pushRegistration.registerDevice();
    }
}
