/*
 * Handles one provisioning push. handlePushMessage initializes the shared service manager, and on
 * its first true value provision parses the payload and hands it to a newly started agent for the
 * active reader. The null-payload, busy-agent and initialization-error paths send the stop action
 * themselves, because no agent end callback will do it. This keeps the foreground service's start
 * count matched.
 */
package com.ixtatia.mm.android.gemalto;

import android.content.Context;

import com.calnelio.tsm.agentlibrary.pushmessage.PushMessage;
import com.calnelio.tsm.agentlibrary.pushmessage.PushMessageFactory;

import org.pmw.tinylog.Logger;

public class GemaltoProvisioningService {
    private Context context;
    private GemaltoServiceManager serviceManager;

    public GemaltoProvisioningService(Context context) {
        this.context = context;
        this.serviceManager = GemaltoServiceManager.getInstance();
    }

    private void provision(final String payload) {
        // A null payload starts no agent, so the stop action is sent here.
        if (null != payload) {
            // The raw payload is parsed by the agent library's factory before any agent exists.
            final PushMessage pushMessage = PushMessageFactory.createPushMessage(payload);
            final GemaltoProvisioning gemaltoProvisioning = new GemaltoProvisioning();
            // startAgent sets foregroundRequested, so an accepted message leads the agent's end
            // callback to send the stop action.
            gemaltoProvisioning.startAgent(context, serviceManager.getActiveReaderName());

            // A false result means the agent library is busy. The message is dropped, not retried,
            // and no agent will end, so the stop action is sent here.
            if (gemaltoProvisioning.getAgent().notifyIncomingMessage(pushMessage)) {
                Logger.debug("Provisioning Request sent!");
            } else {
                Logger.error("Error sending provisioning request." +
                        " The proxy agent library is busy.");
                GemaltoProvisioning.sendStopAction(context);
            }
        } else {
            GemaltoProvisioning.sendStopAction(context);
        }
    }

    public void handlePushMessage(final String payload) {
        Logger.debug("Gemalto Push message received.");
        serviceManager
                .initialize(context)
                .first()
                .subscribe(gemaltoServiceInitialized -> {
                            if (gemaltoServiceInitialized) {
                                provision(payload);
                            }
                        },
                        error -> {
                            Logger.error("Error while initializing GemaltoServiceManager", error);
                            GemaltoProvisioning.sendStopAction(context);
                        });
    }
}
