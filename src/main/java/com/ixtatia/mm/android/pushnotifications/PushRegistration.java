/*
 * Registers this device for push messages with its Firebase Cloud Messaging token, using the
 * registration and deregistration logic inherited from BasePushRegistration.
 */
package com.ixtatia.mm.android.pushnotifications;

import com.ixtatia.mm.android.repositories.bff.GatewayRepository;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.settings.device.DeviceRepository;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import rx.Completable;

public class PushRegistration extends BasePushRegistration {

    @Override
    public String getPlatform() {
        return "android-fcm";
    }

    public PushRegistration(AppPreferences appPreferences, DeviceRepository deviceRepository, GatewayRepository gatewayRepository) {
        super(appPreferences, deviceRepository, gatewayRepository);
    }

    /**
     * Registers at once when the token task has already succeeded with a result; otherwise it
     * waits for the task. A failure registers a null token, and a task that has already failed
     * still triggers its failure listener once the listener is added.
     */
    public void registerDevice() {
        Task<InstanceIdResult> instanceId = instanceId();
        if (instanceId.isSuccessful() && instanceId.getResult() != null) {
            super.registerPushToken(instanceId.getResult().getToken());
        } else {
            instanceId.addOnSuccessListener(instanceIdResult -> super.registerPushToken(instanceIdResult.getToken()));
            instanceId.addOnFailureListener(e -> super.registerPushToken(null));
        }
    }

    /**
     * Without a Firebase configuration in the build there is no FirebaseApp, and so no token:
     * the same as when fetching it fails.
     */
    private static Task<InstanceIdResult> instanceId() {
        try {
            return FirebaseInstanceId.getInstance().getInstanceId();
        } catch (IllegalStateException noFirebaseApp) {
            return Tasks.forException(noFirebaseApp);
        }
    }

    public Completable deregister() {
        return super.deregisterPushToken();
    }
}
