package com.ixtatia.mm.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.ixtatia.mm.android.gemalto.GemaltoForegroundService;

import org.pmw.tinylog.Logger;

/**
 * Hands the pushes that are not the app's own (no known "type") to the secure key provisioning
 * service, which reads the provisioning request from the "message" value off the main thread.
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
        ContextCompat.startForegroundService(context, new Intent(context, GemaltoForegroundService.class)
                .setAction("com.ixtatia.mm.android.gemalto.gemaltoforegroundservice.action.startforeground")
                .putExtra("payload", message));
    }
}
