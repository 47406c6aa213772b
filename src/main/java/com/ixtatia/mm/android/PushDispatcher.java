package com.ixtatia.mm.android;

import android.content.Context;
import android.os.Bundle;

import com.ixtatia.mm.android.gemalto.GemaltoProvisioningService;

import org.pmw.tinylog.Logger;

/**
 * Hands the pushes that are not the app's own (no known "type") to the secure key provisioning,
 * which reads the provisioning request from the "message" value.
 */
public class PushDispatcher {

    private static PushDispatcher instance;

    public static synchronized PushDispatcher getInstance() {
        if (instance == null) {
            instance = new PushDispatcher();
        }
        return instance;
    }

    public void dispatch(Bundle payload, Context context) {
        String message = payload != null ? payload.getString("message") : null;
        if (message == null) {
            Logger.debug("Push without a known type and without a message dropped");
            return;
        }
        new GemaltoProvisioningService(context).handlePushMessage(message);
    }
}
